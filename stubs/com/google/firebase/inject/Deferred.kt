// Stands in for Firebase's inject.Deferred: a provider that may arrive later.
package com.google.firebase.inject

interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }
}
