// Stands in for Firebase Auth's FirebaseAuthInvalidUserException.
package com.google.firebase.auth

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
