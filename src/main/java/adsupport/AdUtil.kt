package adsupport

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

// Ad helpers: the main-thread handler, and the dispatch of a tracking URL. Nothing is sent from
// this machine, so dispatch only logs the URL.
object AdUtil {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun dispatch(context: Context, tag: String, url: String) {
        Log.d("Ads", "$tag: $url")
    }
}
