// Stands in for Firebase UI's AuthUI (short name d_2): the entry point for one FirebaseApp.
package d2

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class d_2 private constructor(@JvmField val a: FirebaseApp) {

    /** The FirebaseAuth of this app. */
    @JvmField val b: FirebaseAuth = FirebaseAuth.getInstance(a)

    val firebaseAuth: FirebaseAuth
        get() = b

    companion object {
        /** Every provider id the sign-in flow knows. */
        @JvmField val c: Set<String> = setOf("google.com", "facebook.com", "twitter.com", "github.com", "password", "phone", "anonymous", "emailLink", "microsoft.com", "yahoo.com", "apple.com")

        /** The social providers. */
        @JvmField val d: Set<String> = setOf("google.com", "facebook.com", "twitter.com", "github.com")

        private var context: Context? = null

        /** The application context (the library's init provider sets it at process start; here the default app's). */
        @JvmStatic
        var g: Context
            get() = context ?: FirebaseApp.getInstance().applicationContext
            set(value) {
                context = value
            }

        private val instances = HashMap<FirebaseApp, d_2>()

        /** getInstance(app). */
        @JvmStatic
        fun a(app: FirebaseApp): d_2 {
            synchronized(instances) {
                g = app.applicationContext
                return instances.getOrPut(app) { d_2(app) }
            }
        }

        /** Signs out of the identity providers (Google); nothing is signed in to them here. */
        @JvmStatic
        fun signOutProviders(context: Context): Task<Void?> = Tasks.forResult(null)
    }
}
