/*
 * A view model that stores the latest credential given to handleCredential, replacing any earlier
 * one, even with null.
 */
package app.auth.welcome

import android.app.Application
import com.google.firebase.auth.AuthCredential
import viewmodel.AuthViewModel

open class LinkHandler(app: Application, flowConfig: e2.c_2) : AuthViewModel(app, flowConfig) {
    var pendingCredential: AuthCredential? = null

    fun handleCredential(credential: AuthCredential?) {
        pendingCredential = credential
    }
}
