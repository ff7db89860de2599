/*
 * On click, launches the billing flow for productDetails on the SubscriptionActivity given at
 * construction; both kind branches make that same call.
 */
package adapters

import android.view.View
import com.android.billingclient.api.ProductDetails
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity

class SubscriptionClickListener(
    activity: SubscriptionActivity,
    val productDetails: ProductDetails,
    val kind: Int
) : View.OnClickListener {
    val callback: SubscriptionCallback = activity

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                (callback as SubscriptionActivity).launchBillingFlow(productDetails)
            }
            else -> {
                (callback as SubscriptionActivity).launchBillingFlow(productDetails)
            }
        }
    }
}
