package billing

import com.android.billingclient.api.BillingResult

// A billing request waiting for its result; deliverResult hands the result to whoever asked.
class PendingCall(
    @JvmField val client: BillingClientCore,
    @JvmField val requestType: Int,
    private val onResult: (BillingResult) -> Unit
) {
    fun deliverResult(result: BillingResult) {
        onResult(result)
    }
}
