// Stands in for Firebase's FirebaseException.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
