/*
 * Handles a dialog button whose action depends on idx. With idx 0 it shows the activity's already
 * loaded interstitial ad, or, if none is loaded, starts loading a rewarded ad and tells the user
 * to wait. Any other idx closes the activity.
 */
package app.listeners

import android.content.DialogInterface
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.google.android.gms.ads.rewarded.RewardedAd

class DialogClickListener(val activity: MainActivity,val idx:Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(idx){
            0->{
            // The property is copied into a local so that the null check and the show call use the
            // same value.
            val ad = activity.interstitialAd
            if (ad != null) {
                ad.show(
                    activity,
                    MainActivityCallback(
                        activity,
                        2
                    )
                )
            } else {
                // Loading runs asynchronously: the ad is not shown here, and what happens once it
                // arrives is left to AdLoadCallback tagged 0.
                RewardedAd.load(
                    activity, "ca-app-pub-0000000000000000/0000000000",
                    activity.adRequest, AdLoadCallback(
                        activity,
                        0
                    )
                )
                activity.utility.showMessage(
                    "AD is loading please wait..",
                    true
                )
            }

        }
            else->{
                activity.finish()
            }
        }
    }
}
