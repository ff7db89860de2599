/*
 * Pans the main canvas repeatedly: each run moves it by 10 units and reposts itself on the
 * activity's handler 100 ms later, until it is removed from that handler.
 */
package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity

class ScrollRunnable(val activity: MainActivity, val direction: Int) : Runnable{
    override fun run() {

        val dp = 10f

        // Direction 0 moves by +10 on y, 1 by -10 on x, 2 by +10 on x, and any other value by -10
        // on y.
        when (direction) {
            0 -> {
                activity.binding.canvasView.moveBy(0f, dp)
                activity.handler.postDelayed(this, 100)

            }
            1 -> {
                activity.binding.canvasView.moveBy(-dp, 0f)
                activity.handler.postDelayed(this, 100)
            }
            2 -> {
                activity.binding.canvasView.moveBy(dp, 0f)
                activity.handler.postDelayed(this, 100)
            }
            else -> {
                activity.binding.canvasView.moveBy(0f, -dp)
                activity.handler.postDelayed(this, 100)
            }
        }

    }

}
