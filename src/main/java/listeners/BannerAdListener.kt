package listeners

import android.util.Log
import android.view.View
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

// Banner events; mode selects the screen that shows the banner (0 editor, 1 posters, 2 templates).
// A banner that fails to load is hidden.
class BannerAdListener(val target: Any, val mode: Int) : AdListener() {

    override fun onAdLoaded() {
        Log.d("MYTAG", "Banner ad loaded.")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("MYTAG", "Banner ad failed to load: " + error.message)
        val adView: AdView = when (mode) {
            0 -> (target as MainActivity).binding.adView
            1 -> (target as PostersListActivity).binding.adView
            else -> (target as TemplateListActivity).binding.adView
        } as AdView
        adView.visibility = View.GONE
    }
}
