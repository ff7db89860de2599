/*
 * Handles results that come back to MainActivity. Kind 0 takes a crop result and opens the sticker
 * picker with the cropped image; any other kind takes a camera activity result and starts cropping
 * the photo at the activity's current path. The same class also serves as the rewarded-ad
 * listener, which turns ads off, saves the thumbnail and clears the stored interstitial ad.
 */
package app.listeners

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.canhub.cropper.CropImageView
import com.dordevan.tamilpostermaker.UI.MainActivity

class MainActivityCallback(val activity: MainActivity, val kind: Int) : ActivityResultCallback<Any?>,
    OnUserEarnedRewardListener {
    override fun onActivityResult(p1: Any?) {
        when(kind) {
            0 ->{
                val result = p1 as CropImageView.CropResult
                val uri: Uri? = result.uriContent
                // Nothing happens unless error is null; a null uri still runs the getUriFilePath call but
                // opens no picker.
                if (result.error == null) {
                    result.getUriFilePath(activity)
                    if (uri != null) {
                        activity.showStickerPicker(uri)
                    }
                }
            }

            else -> {
                // A null result, or any code other than RESULT_OK, is ignored.
                val result = p1 as ActivityResult?
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    try {
                        val photoPath = activity.currentPhotoPath
                        if (photoPath != null) {
                            try {
                                // Failures from startCrop are only printed; the outer catch
                                // reports other exceptions as a toast showing the message.
                                activity.startCrop(photoPath)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            Toast.makeText(activity, "Cropping failed: ",Toast.LENGTH_LONG).show()
                        }


                    } catch (ex: Exception) {
                        Toast.makeText(activity, ""+ex.message,Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardItem.amount
        rewardItem.type
        // Ads are switched off before saveThumbnail runs.
        activity.adsEnabled = false

        activity.saveThumbnail()


        activity.interstitialAd = null
    }

}
