/*
 * Handles taps on the image chooser screen according to the kind fixed at construction. Kind 0
 * goes back. Kind 1 passes the chosen size and ratio on to the next screen and closes the chooser.
 * Kind 2 opens a dialog for picking a source. Any other kind opens the subscription screen.
 */
package app.listeners

import android.content.Intent
import android.view.View

import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.NewSticker.dialog.PickFromFragment
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity

import app.dispatch.MultiDispatcher

/**
 * Click listener for the buttons of [ImageChooseActivity]; [kind] selects the action.
 */
class ImageChooserClickListener(
    val activity: ImageChooseActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                this.activity.onBackPressed()
            }
            1 -> {
                // openEditor decides the next screen. setIntent replaces the activity's own
                // intent, so the extras below are added to that new intent, and it is the one that
                // gets started.
                if (this.activity.openEditor) {
                    this.activity.setIntent(Intent(this.activity, EditorActivity::class.java))
                } else {
                    this.activity.setIntent(Intent(this.activity, MainActivity::class.java))
                }
                // The first two ratioList entries form the ratio text; for example, 16 and 9 give
                // "16:9". The list needs at least two entries, or this line throws.
                val str = this.activity.ratioList[0].toString() + ":" +
                        this.activity.ratioList[1].toString()
                this.activity.intent.putExtra("IMAGE_WIDTH", this.activity.imageWidth)
                this.activity.intent.putExtra("IMAGE_HEIGHT", this.activity.imageHeight)
                this.activity.intent.putExtra("ratio", str)
                this.activity.startActivity(this.activity.intent)
                this.activity.finish()
            }
            2 -> {
                PickFromFragment(this.activity.getString(R.string.pick_form_desc), MultiDispatcher(this.activity, 1)).show(this.activity.supportFragmentManager, "")
            }
            else -> {
                this.activity.startActivity(Intent(this.activity, SubscriptionActivity::class.java))
            }
        }
    }
}
