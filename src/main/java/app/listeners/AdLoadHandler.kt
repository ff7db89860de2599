/*
 * Keeps each screen's full-screen ad field in step with load results. Modes 0 to 3 each name one
 * screen, and mode 4 or any higher mode falls to UserTemplateListActivity.
 */
package app.listeners

import android.util.Log
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.TemplateFragment
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Full-screen ad load result; mode selects the screen that keeps the ad. A loaded ad gets the
// screen's AdCallbackHandler (whose modes are this mode minus one); a failed load clears the ad.
class AdLoadHandler(val target: Any, val mode: Int) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            0 -> (target as MainActivity).interstitialAd = ad
            1 -> (target as PostersListActivity).interstitialAd = ad
            // TemplateFragment keeps this interstitial in its field named rewardedAd.
            2 -> (target as TemplateFragment).rewardedAd = ad
            3 -> (target as UserTemplateDetailedViewActivity).interstitialAd = ad
            else -> (target as UserTemplateListActivity).interstitialAd = ad
        }
        // Mode 0 gets no content callback, so MainActivity's ad reports no full-screen events from
        // here; mode 3, for example, registers AdCallbackHandler with mode 2.
        if (mode > 0) {
            ad.setFullScreenContentCallback(AdCallbackHandler(target, mode - 1))
        }
    }

    /**
     * Clears the same field the success path sets, so a failed reload drops any earlier ad for
     * that screen.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("MYTAG", error.message)
        when (mode) {
            0 -> (target as MainActivity).interstitialAd = null
            1 -> (target as PostersListActivity).interstitialAd = null
            2 -> (target as TemplateFragment).rewardedAd = null
            3 -> (target as UserTemplateDetailedViewActivity).interstitialAd = null
            else -> (target as UserTemplateListActivity).interstitialAd = null
        }
    }
}
