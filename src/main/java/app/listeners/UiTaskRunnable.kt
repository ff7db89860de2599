package app.listeners

import android.view.View
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity

// Small UI jobs posted to a handler; kind 7 hides the editor's side panel once it has slid out.
class UiTaskRunnable(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> EditorActivity.sidePanel.run {
                visibility = View.GONE
                translationX = 0f
            }
            else -> {}
        }
    }
}
