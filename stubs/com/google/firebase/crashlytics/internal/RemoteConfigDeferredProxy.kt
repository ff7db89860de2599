// Stands in for Firebase Crashlytics' remote config proxy: Remote Config is not wired to Crashlytics here.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class RemoteConfigDeferredProxy {
    companion object {
        @JvmStatic
        fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<*>) {}
    }
}
