/*
 * Runs a ScrollRunnable repeatedly while a view is held: on touch down it posts the runnable to
 * the activity's handler, and on touch up or cancel it removes it. All four kind branches behave
 * identically.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View

import com.dordevan.tamilpostermaker.UI.MainActivity

class HoldToRepeatTouchListener(
    val activity: MainActivity,
    val runnable: Runnable,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The cast throws on the first touch if the runnable is not a ScrollRunnable.
        val r: ScrollRunnable = (runnable as ScrollRunnable)
        when (kind) {
            0 -> when (event.action) {
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. A move leaves
                // the posted runnable in place.
                0 -> activity.handler.post(r)
                1, 3 -> activity.handler.removeCallbacks(r)
            }
            1 -> when (event.action) {
                0 -> activity.handler.post(r)
                1, 3 -> activity.handler.removeCallbacks(r)
            }
            2 -> when (event.action) {
                0 -> activity.handler.post(r)
                1, 3 -> activity.handler.removeCallbacks(r)
            }
            else -> when (event.action) {
                0 -> activity.handler.post(r)
                1, 3 -> activity.handler.removeCallbacks(r)
            }
        }
        // Consuming every event keeps the view from also handling these touches itself.
        return true
    }
}
