package editor

import android.util.Log
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// Keeps the editor's rewarded ad once it has loaded; a failed load leaves none.
class RewardedLoadCallback(val activity: MainActivity, val mode: Int) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        activity.rewardAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("MYTAG", error.message)
        activity.rewardAd = null
    }
}
