package shared

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import app.listeners.TaskCallbackAdapter

// Hands the result of a purchases query to the listener that asked for it (target); kind 6 is the
// app's own purchase check, which keeps the list in target and tells owner (TemplateManager).
class PurchasesListener(val kind: Int, val target: Any?, val owner: Any?) {
    fun onPurchasesResult(result: BillingResult, purchases: List<*>) {
        val list = ArrayList<Purchase>()
        for (purchase in purchases) {
            list.add(purchase as Purchase)
        }
        if (kind == 6) {
            TaskCallbackAdapter(kind, target, owner).onPurchasesUpdated(result, list)
            return
        }
        (target as PurchasesResponseListener).onQueryPurchasesResponse(result, list)
    }
}
