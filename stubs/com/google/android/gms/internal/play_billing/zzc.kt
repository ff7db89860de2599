// Stand-in for Play Billing's internal logger zzc (zzo: log a warning with its cause).
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzc {
    @JvmStatic
    fun zzo(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
