// Stands in for Firebase Realtime Database's auth token provider.
package com.google.firebase.database.android

import com.google.firebase.database.core.TokenProvider
import com.google.firebase.inject.Provider
import com.google.firebase.internal.InternalTokenResult

class AndroidAuthTokenProvider : TokenProvider {
    var auth: Any? = null

    companion object {
        @JvmStatic
        fun c(listener: TokenProvider.TokenChangeListener, result: InternalTokenResult?) {
            listener.onTokenChange(result?.token)
        }

        @JvmStatic
        fun d(provider: AndroidAuthTokenProvider, authProvider: Provider<*>) {
            provider.auth = authProvider.get()
        }
    }
}
