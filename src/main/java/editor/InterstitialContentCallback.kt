package editor

import android.util.Log
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Full-screen events of the editor's interstitial; a dismissed or failed ad is dropped so the next
// request loads a fresh one.
class InterstitialContentCallback(val activity: MainActivity, val mode: Int) : FullScreenContentCallback() {

    override fun b() {
        activity.interstitialAd = null
    }

    override fun c(adError: AdError) {
        Log.e("MYTAG", "Ad failed to show fullscreen content.")
        activity.interstitialAd = null
    }
}
