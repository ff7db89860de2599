package billing

import com.android.billingclient.api.BillingResult

// Told when the billing service connection is set up and when it is lost.
interface BillingStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onServiceDisconnected() {}
}
