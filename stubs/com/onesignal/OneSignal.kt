// Stand-in for the OneSignal push SDK (not served here): it keeps the app context and app id and sends nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    var appId: String? = null
        private set

    @JvmStatic
    fun initWithContext(context: Context) {
        z1_2.b = context.applicationContext
    }

    @JvmStatic
    fun setAppId(id: String) {
        appId = id
    }

    @JvmStatic
    fun promptForPushNotifications(fallbackToSettings: Boolean, handler: Any?) {}
}
