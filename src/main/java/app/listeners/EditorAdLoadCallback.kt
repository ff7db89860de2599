package app.listeners

import android.util.Log
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// The editor's interstitial load result. A loaded ad is kept by the owner and reports its
// full-screen events to AdCallbackHandler mode 5, which shares the image once the ad closes.
class EditorAdLoadCallback(val owner: Any) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        (owner as EditorActivity).interstitialAd = ad
        ad.setFullScreenContentCallback(AdCallbackHandler(this, 5))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("MYTAG", error.message)
        (owner as EditorActivity).interstitialAd = null
    }
}
