// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here).
package com.google.android.gms.ads

open class AdRequest(val builder: Any?) {
    class Builder {
        fun build(): AdRequest = AdRequest(this)
    }
}
