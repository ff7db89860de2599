// Stands in for Firebase UI's email-link persistence: what a sign-in by email link keeps between sending the link and opening it.
package app.dispatch

import android.app.Application
import android.content.Context

class Dispatcher {
    companion object {
        // Clears what an email-link sign-in left once that sign-in has completed.
        @JvmStatic
        fun install(application: Application) {
            application.getSharedPreferences("com.firebase.ui.auth.util.data.EmailLinkPersistenceManager", Context.MODE_PRIVATE)
                .edit().clear().apply()
        }
    }
}
