package shared

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

// Hands the result of a purchases query to the listener that asked for it (target).
class PurchasesListener(val kind: Int, val target: Any?, val owner: Any?) {
    fun onPurchasesResult(result: BillingResult, purchases: List<*>) {
        val list = ArrayList<Purchase>()
        for (purchase in purchases) {
            list.add(purchase as Purchase)
        }
        (target as PurchasesResponseListener).onQueryPurchasesResponse(result, list)
    }
}
