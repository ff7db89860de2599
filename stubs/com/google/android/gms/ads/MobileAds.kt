// Stand-in for Google Mobile Ads' MobileAds entry point; initialising does nothing here.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        listener?.onInitializationComplete(null)
    }

    @JvmStatic
    fun a(context: Context) = initialize(context)
}
