// Stands in for Firebase Crashlytics: failures are logged on this machine only.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics {
    companion object {
        @JvmStatic
        fun a(e: Exception) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
        }
    }
}
