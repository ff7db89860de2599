package app.listeners

import android.view.View
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity

/**
 * A task posted to the UI thread. Kind 7 hides the editor's side panel once its slide-out has
 * finished; kind 0, posted when the image list reaches its end, carries no screen and changes
 * nothing.
 */
class UiTaskRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> EditorActivity.sidePanel.visibility = View.GONE
        }
    }
}
