/*
 * Builds a subscription purchase query, starts it and returns at once; the answer reaches listener
 * later through the billing client.
 */
package tasks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import shared.PurchasesListener
import java.util.concurrent.Callable

/**
 * Queries the subscriptions the user holds and hands the answer to listener.
 */
class QueryTask(@JvmField val client: BillingClient, @JvmField val listener: PurchasesListener) : Callable<Any?> {
    override fun call(): Any? {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // The lambda passes the result and purchase list unchanged to listener, on the thread the
        // billing client calls back on.
        client.queryPurchasesAsync(params, PurchasesResponseListener { result, purchases ->
            listener.onPurchasesResult(result, purchases)
        })
        // This null says nothing about purchases; callers must wait for listener.
        return null
    }
}
