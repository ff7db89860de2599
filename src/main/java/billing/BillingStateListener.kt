package billing

import com.android.billingclient.api.BillingClientStateListener

// A billing connection listener as the billing client keeps it; a lost service connection is
// reported to onBillingServiceDisconnected.
interface BillingStateListener : BillingClientStateListener {
    fun onServiceDisconnected() {
        onBillingServiceDisconnected()
    }
}
