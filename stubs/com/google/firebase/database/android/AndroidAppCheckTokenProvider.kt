// Stands in for Firebase Realtime Database's App Check token provider: there is no App Check here.
package com.google.firebase.database.android

import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.inject.Provider

class AndroidAppCheckTokenProvider : TokenProvider {
    var appCheck: Any? = null

    companion object {
        @JvmStatic
        fun b(provider: AndroidAppCheckTokenProvider, appCheckProvider: Provider<*>) {
            provider.appCheck = appCheckProvider.get()
        }

        @JvmStatic
        fun f(listener: TokenProvider.TokenChangeListener, result: AppCheckTokenResult?) {
            listener.onTokenChange(result?.token)
        }
    }
}
