package adsupport

import billing.BillingClientCore
import billing.BillingResults
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzie
import shared.PurchasesListener

// Runs when an async request times out: the failure is recorded and the listener gets the
// timeout result with no purchases.
class TaskRunner(val kind: Int, val client: Any?, val listener: Any?) : Runnable {
    override fun run() {
        (client as BillingClientCore).reportFailure(kind, zzie.EXECUTE_ASYNC_TIMEOUT, BillingResults.timeoutResult)
        (listener as PurchasesListener).onPurchasesResult(BillingResults.timeoutResult, zzbt.zzk())
    }
}
