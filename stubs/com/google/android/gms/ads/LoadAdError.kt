// Stand-in for Google Mobile Ads' LoadAdError; the stand-in SDK has no ads, so every load ends in "no fill".
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3

        @JvmStatic
        fun noFill(): LoadAdError = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}
