/*
 * Handles touches according to the kind fixed at construction. A tap on the search field's end
 * icon starts a search. Any touch opens the editor's sticker panel. Text elements get their own
 * touch handling. Every other kind feeds finger lifts to a tap detector and lets the view keep
 * handling the event.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity

import app.gesture.TapDetector
import app.sticker2.TextElementView

/**
 * Touch listener shared by several screens; [kind] selects the action done on [target].
 */
class MultiTouchListener(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = this.target as ImageChooseActivity
                var handled = false
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // index 2 is the drawable at the end of the search field
                    val drawable = (activity.binding.searchEditText as EditText).compoundDrawables[2]
                    if (drawable != null) {
                        val width = drawable.bounds.width()
                        // A lift counts as an icon tap when rawX is at least right minus the icon
                        // width minus the end padding. For example, right 1000, icon 48 and
                        // padding 16 give 936 or more. Only then is true returned.
                        if (motionEvent.rawX >= (activity.binding.searchEditText as EditText).right - width - (activity.binding.searchEditText as EditText).paddingEnd) {
                            activity.performSearch()
                            handled = true
                        }
                    }
                }
                return handled
            }
            1 -> {
                (this.target as EditorActivity).showStickerPanel()
                return true
            }
            2 -> {
                TextElementView.handleTouch(this.target as TextElementView, view, motionEvent)
                return true
            }
            else -> {
                val detector = this.target as TapDetector
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - detector.lastTapTime
                    // The flag is cleared before onTap when more than 300 ms have passed since the
                    // last lift, or when the gap is negative because the clock changed. For
                    // example, lifts 200 ms apart keep it true. The new time is saved after onTap.
                    if (elapsed < 0L || elapsed > 300L) {
                        detector.tappedRecently = false
                    }
                    detector.onTap()
                    detector.tappedRecently = true
                    detector.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
