/*
 * Keeps the screen's rewarded ad field in step with load results: a loaded ad is stored, and a
 * failed load sets the field to null, so an earlier ad is not kept.
 */
package app.listeners

import android.util.Log
import app.ads.RewardedAdUnit
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// Rewarded ad load result; mode 0 keeps the ad for MainActivity, any other mode for EditorActivity.
class AdLoadCallback(val activity: Any, val mode: Int) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        when (mode) {
            0 -> (activity as MainActivity).rewardAd = ad
            else -> (activity as EditorActivity).rewardedAd = ad as RewardedAdUnit
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The load error's message is logged under MYTAG before the field is cleared, so failures
        // leave a trace even though the screen only sees null.
        Log.d("MYTAG", error.message)
        when (mode) {
            0 -> (activity as MainActivity).rewardAd = null
            else -> (activity as EditorActivity).rewardedAd = null
        }
    }
}
