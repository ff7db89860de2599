// Stand-in for Play Billing's BillingClient (billing 5 and later, with ProductDetails, is not served here).
// It answers "unpaid": no products, no purchases, and the purchase flow is unavailable. Only a test's own call
// to PlayBillingStandIn may add a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(val context: Context, private val listener: PurchasesUpdatedListener?) {
    private var connected = false
    private val handler = Handler(Looper.getMainLooper())

    val isReady: Boolean
        get() = connected

    /**
     * Succeeds at once with OK and never disconnects, unlike the library, which binds to the Play
     * service.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        connected = true
        handler.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun endConnection() {
        connected = false
    }

    /**
     * Always answers OK with no products, whatever the query, unlike the library.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, responseListener: ProductDetailsResponseListener) {
        handler.post {
            responseListener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), QueryProductDetailsResult(emptyList()))
        }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, responseListener: PurchasesResponseListener) {
        val purchases = ArrayList(PlayBillingStandIn.purchases(params.productType))
        handler.post { responseListener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), purchases) }
    }

    /**
     * Shows no purchase screen: it always returns BILLING_UNAVAILABLE and also posts that to the
     * purchases listener.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device.")
        handler.post { listener?.onPurchasesUpdated(result, null) }
        return result
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) {
        val code = if (PlayBillingStandIn.acknowledge(params.purchaseToken)) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        handler.post { responseListener.onAcknowledgePurchaseResponse(BillingResult(code, "")) }
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(purchasesUpdatedListener: PurchasesUpdatedListener): Builder {
            listener = purchasesUpdatedListener
            return this
        }

        /**
         * The argument is ignored, and build() here does not require this call, unlike the
         * library.
         */
        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        fun enableAutoServiceReconnection(): Builder = this

        fun build(): BillingClient {
            val purchasesListener = listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            return BillingClient(context, purchasesListener)
        }
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
