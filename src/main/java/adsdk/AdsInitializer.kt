/*
 * Routes Mobile Ads SDK initialization through a single shared instance.
 */
package adsdk

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnInitializationCompleteListener

// The ads SDK's process-wide initializer.
class AdsInitializer private constructor() {

    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        MobileAds.initialize(context, listener)
    }

    companion object {
        /**
         * Created once when the companion loads, so getInstance always returns this same object.
         */
        private val instance = AdsInitializer()

        @JvmStatic
        fun getInstance(): AdsInitializer = instance
    }
}
