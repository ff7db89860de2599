/*
 * Click handler for TemplateListActivity. Mode 0 goes back, mode 1 opens AllTemplateList, mode 2
 * opens UserUploadList, and any other mode opens SubscriptionActivity. Each new screen starts on
 * top of the current activity without finishing it.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.dordevan.tamilpostermaker.UI.debug.AllTemplateList
import com.dordevan.tamilpostermaker.UI.debug.UserUploadList

class TemplateListClickListener(val activity: TemplateListActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 ->{
                activity.onBackPressed()
            }
            1 -> {
                activity.startActivity(Intent(activity, AllTemplateList::class.java))
            }
            2 -> {
                activity.startActivity(Intent(activity, UserUploadList::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
            }
        }
    }

}
