package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

// A purchases-updated listener that takes the result under the name onPurchaseResult.
interface PurchaseListener : PurchasesUpdatedListener {
    fun onPurchaseResult(p0: BillingResult, list: List<*>?)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        onPurchaseResult(billingResult, purchases)
    }
}
