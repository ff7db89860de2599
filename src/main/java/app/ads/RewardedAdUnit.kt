/*
 * Extends RewardedAd with an abstract show that reports rewards to a RewardEarnedListener; loading
 * is static and delegates to RewardedAd.load.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.rewards.RewardEarnedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// The rewarded ad as the editor keeps it; loading goes through RewardedAd.
abstract class RewardedAdUnit : RewardedAd() {
    abstract fun show(activity: Activity, listener: RewardEarnedListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // The result arrives later through callback, not as a return value.
            RewardedAd.load(context, adUnitId, request, callback)
        }
    }
}
