/*
 * Handles keyboard Done and Enter actions from text fields. Depending on mode, it either starts an
 * image search on ImageChooseActivity or calls submit on a SubmitTarget.
 */
package app.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import input.SubmitTarget

class ImeActionHandler(val target: Any, val mode: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                var activity = target as ImageChooseActivity
                // Only the Done action starts the search. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.performSearch()
                    return true
                }
                return false
            }
            else -> {
                val activity = target as SubmitTarget
                // A hardware Enter key arrives as both a down and an up event. submit runs only on
                // the up event, but true is returned for both, so the down event is consumed too
                // and submit fires once per press.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        activity.submit()
                    }
                } else {
                    // Without a key event, only IME_ACTION_DONE submits.
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false
                    }
                    activity.submit()
                }
                return true
            }
        }
    }


}
