// Stand-in for Google Mobile Ads' internal logger zzbzo.
package com.google.android.gms.internal.ads

import android.util.Log

object zzbzo {
    private const val TAG = "Ads"

    @JvmStatic
    fun zze(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun zzh(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun zzj(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun zzk(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }
}
