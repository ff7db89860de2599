/*
 * Click handler for SubscriptionActivity. Mode 0 just closes the screen; any other mode closes the
 * task's activities and restarts from SplashScreen.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.dordevan.tamilpostermaker.UI.SplashScreen
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity

class SubscriptionClickListener(val activity: SubscriptionActivity, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // finishAffinity finishes this activity and those below it in the task, so
                // SplashScreen starts without earlier screens beneath it.
                activity.finishAffinity()
                val nextScreenIntent = Intent(activity.applicationContext, SplashScreen::class.java)
                activity.startActivity(nextScreenIntent)

            }
        }
    }

}
