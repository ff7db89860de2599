/*
 * Receives Play Billing callbacks for the subscription screen and turns them into UI actions on
 * SubscriptionActivity. Acknowledgement results go through handleBillingResult and product-detail
 * results go through showProductDetails. Both pass successful outcomes to runnables that run on
 * the activity's UI thread.
 */
package app.listeners

import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.android.billingclient.api.QueryProductDetailsResult
import runnables.ActionRunnable

class BillingResultHandler(val activity: SubscriptionActivity) : AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) = handleBillingResult(billingResult)

    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) =
        showProductDetails(billingResult, result)

    /**
     * Response code 0 is the billing library's OK code and 1 is its user-canceled code. Every
     * other code shows the same generic toast.
     */
    fun handleBillingResult(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                // runOnUiThread makes DispatchRunnable run on the UI thread, whichever thread
                // delivered the callback.
                activity.runOnUiThread(DispatchRunnable(activity, 2))
            }
            1 -> {
                Toast.makeText(activity, "You canceled billing!!  ", Toast.LENGTH_LONG).show()
            }
            else -> {
                Toast.makeText(activity, "Something went wrong please try again. ", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    fun showProductDetails(billingResult: BillingResult, billingUtil: QueryProductDetailsResult) {
        // Non-OK responses are dropped without any message. On OK, the product details list goes
        // to ActionRunnable with mode 3.
        if (billingResult.responseCode == 0) {
            val skuList = billingUtil.productDetailsList as List<*>
            activity.runOnUiThread(
                ActionRunnable(
                    3,
                    activity,
                    skuList
                )
            )
        }

    }
}
