// Stands in for Firebase Auth's AuthCredential: the proof of an account handed to a sign-in.
package com.google.firebase.auth

open class AuthCredential(val provider: String, val email: String? = null, val displayName: String? = null) {
    val signInMethod: String
        get() = provider
}
