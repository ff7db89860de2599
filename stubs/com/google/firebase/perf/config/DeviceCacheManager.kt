// Stands in for Firebase Performance's DeviceCacheManager.
package com.google.firebase.perf.config

import android.content.Context
import android.content.SharedPreferences

class DeviceCacheManager {
    var sharedPref: SharedPreferences? = null

    companion object {
        /** Opens the cache's preferences for the context. */
        @JvmStatic
        fun a(manager: DeviceCacheManager, context: Context) {
            manager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
        }
    }
}
