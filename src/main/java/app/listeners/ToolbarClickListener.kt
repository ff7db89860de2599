package app.listeners

import android.content.Intent
import android.view.View

import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity

/**
 * Click handler for [PostersListActivity]: [kind] 0 goes back, any other value
 * opens the subscription screen.
 */
class ToolbarClickListener(
    val activity: PostersListActivity,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Any kind other than 0, not only 1, opens the subscription screen.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }
}
