// Stands in for Firebase Auth's FirebaseUser: the signed-in account.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
    val isAnonymous: Boolean,
    val providerId: String,
) {
    /** Links the credential's account to this user, who stays signed in. */
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        val linked = FirebaseUser(auth, uid, email ?: credential.email, displayName ?: credential.displayName, photoUrl, false, credential.provider)
        return auth.signIn(linked, credential)
    }
}
