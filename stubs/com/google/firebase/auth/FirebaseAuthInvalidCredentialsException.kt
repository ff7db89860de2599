// Stands in for Firebase Auth's FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
