// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package com.google.android.gms.ads

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any?)
}
