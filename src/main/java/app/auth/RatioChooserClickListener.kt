/*
 * Opens ChooseRatioActivity on click after setting the shared TemplateManager.initialized flag:
 * true when mode is 0, false for any other mode.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.view.View
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity

class RatioChooserClickListener(
    val context: Context,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                TemplateManager.initialized = true
                // Both branches launch the same screen and differ only in the flag, which is set
                // before the launch.
                context.startActivity(Intent(context, ChooseRatioActivity::class.java))
            }
            else -> {
                TemplateManager.initialized = false
                context.startActivity(Intent(context, ChooseRatioActivity::class.java))
            }
        }
    }
}
