// Stand-in for OneSignal's internal logger o_2 (e: log an error).
package com.onesignal

import android.util.Log

open class o_2 {
    companion object {
        @JvmStatic
        fun e(message: String) {
            Log.e("OneSignal", message)
        }
    }
}
