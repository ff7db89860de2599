/*
 * Routes full-screen ad events to one of several screens, chosen by the integer passed with the
 * target at construction. The target is cast to the type each mode expects, so a target that does
 * not match its mode throws a ClassCastException when the event arrives. Modes 0 to 5 act only in
 * b(). Any other mode treats the target as EditorActivity and logs every event.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.TemplateFragment
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// Full-screen ad callback; mode selects the screen that owns it
class AdCallbackHandler(
    val target: Any,
    val mode: Int
) : FullScreenContentCallback() {

    /**
     * Logs a click only for modes outside 0 to 5.
     */
    override fun a() {
        when (mode) {
            0, 1, 2, 3, 4, 5 -> {}
            else -> Log.d("MYTAG", "Ad was clicked.")
        }
    }

    /**
     * Modes 0 to 4 first clear the owner's stored ad and then open MainActivity with the owner's
     * template id. Modes 0, 2, 3 and 4 pass that id under the extra key templateID, while mode 1
     * hands it to openMainActivity instead.
     */
    override fun b() {
        when (mode) {
            0 -> {
                val a = target as PostersListActivity
                a.interstitialAd = null
                val tid = a.tempId
                val intent = Intent(a, MainActivity::class.java)
                intent.putExtra("templateID", tid)
                a.startActivity(intent)
            }
            1 -> {
                val a = target as TemplateFragment
                a.rewardedAd = null
                a.openMainActivity(a.templateId)
            }
            2 -> {
                val a = target as UserTemplateDetailedViewActivity
                a.interstitialAd = null
                val tid = a.templateId
                val intent = Intent(a, MainActivity::class.java)
                intent.putExtra("templateID", tid)
                a.startActivity(intent)
            }
            3 -> {
                val a = target as UserTemplateListActivity
                a.interstitialAd = null
                val tid = a.templateId
                val intent = Intent(a, MainActivity::class.java)
                intent.putExtra("templateID", tid)
                a.startActivity(intent)
            }
            4 -> {
                val a = target as InvitationList
                a.interstitialAd = null
                val tid = a.tempId
                val intent = Intent(a, MainActivity::class.java)
                intent.putExtra("templateID", tid)
                a.startActivity(intent)
            }
            5 -> {
                // Mode 5's target is the load callback rather than the activity, so the editor is
                // reached through its owner and told to share the image.
                val cb = target as EditorAdLoadCallback
                (cb.owner as EditorActivity).shareImage()
            }
            else -> {
                // Only the fallback mode clears the editor's ad reference when the ad closes or
                // fails to show. Mode 5 leaves it in place.
                Log.d("MYTAG", "Ad dismissed fullscreen content.")
                (target as EditorActivity).interstitialAd = null
            }
        }
    }

    override fun c(adError: AdError) {
        when (mode) {
            0, 1, 2, 3, 4, 5 -> {}
            else -> {
                Log.e("MYTAG", "Ad failed to show fullscreen content.")
                (target as EditorActivity).interstitialAd = null
            }
        }
    }

    /**
     * d() and e() only log, and only for modes outside 0 to 5.
     */
    override fun d() {
        when (mode) {
            0, 1, 2, 3, 4, 5 -> {}
            else -> Log.d("MYTAG", "Ad recorded an impression.")
        }
    }

    override fun e() {
        when (mode) {
            0, 1, 2, 3, 4, 5 -> {}
            else -> Log.d("MYTAG", "Ad showed fullscreen content.")
        }
    }
}
