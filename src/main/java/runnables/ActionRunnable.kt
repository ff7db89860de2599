package runnables

import com.dordevan.tamilpostermaker.UI.SubscriptionActivity

/** Work handed to the UI thread; kind 3 shows the products the billing client returned. */
class ActionRunnable(val kind: Int, val activity: SubscriptionActivity, val items: List<*>) : Runnable {
    override fun run() {
        if (kind == 3) {
            activity.offers.clear()
            items.filterNotNull().forEach { activity.offers.add(it) }
            activity.subscriptionAdapter.notifyDataSetChanged()
        }
    }
}
