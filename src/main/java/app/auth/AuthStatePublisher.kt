/*
 * Pushes the current Firebase user into GoogleSignInHelper.userLiveData on every auth state
 * change.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth

class AuthStatePublisher : FirebaseAuth.AuthStateListener {

    override fun onAuthStateChanged(authenticatedUser: FirebaseAuth) {
        GoogleSignInHelper.userLiveData.value = authenticatedUser.currentUser
    }
}
