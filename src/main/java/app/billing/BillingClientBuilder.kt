package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

// Collects what the billing client is built from: the pending-purchase options and the listener
// that purchase updates go to.
class BillingClientBuilder(val context: Context) {
    var options: PendingPurchasesParams? = null
    var listener: Any? = null

    fun build(): BillingClient {
        val builder = BillingClient.newBuilder(context)
        val pending = options
        if (pending != null) {
            builder.enablePendingPurchases(pending)
        }
        val updates = listener
        if (updates != null) {
            builder.setListener(updates as PurchasesUpdatedListener)
        }
        return builder.build()
    }
}
