// Stands in for Firebase Auth's AuthResult.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?

    val credential: AuthCredential?

    companion object {
        internal fun of(user: FirebaseUser, credential: AuthCredential?): AuthResult = object : AuthResult {
            override val user: FirebaseUser? = user
            override val credential: AuthCredential? = credential
        }
    }
}
