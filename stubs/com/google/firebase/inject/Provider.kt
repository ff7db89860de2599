// Stands in for Firebase's inject.Provider.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
