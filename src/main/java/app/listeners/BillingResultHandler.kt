package app.listeners

import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult as BillingStatus
import com.android.billingclient.api.ProductDetailsResponseListener
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.android.billingclient.api.QueryProductDetailsResult as TakePermissionUtils
import runnables.ActionRunnable

class BillingResultHandler(val activity: SubscriptionActivity) : AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingStatus) = handleBillingResult(billingResult)

    override fun onProductDetailsResponse(billingResult: BillingStatus, result: TakePermissionUtils) =
        showProductDetails(billingResult, result)

    /**
     * Success work goes through runOnUiThread, so this can be called from a thread other than the
     * UI thread. Every code other than 0 and 1 shows the generic error.
     */
    fun handleBillingResult(billingResult: BillingStatus) {
        when (billingResult.responseCode) {
            0 -> {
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

    fun showProductDetails(billingResult: BillingStatus, billingUtil: TakePermissionUtils) {
        // Any non-zero code does nothing and shows the user no message.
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
