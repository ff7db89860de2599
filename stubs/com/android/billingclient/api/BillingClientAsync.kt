// Stand-in for Play Billing's BillingClient internals that run a request off the main thread: the handler
// its callbacks go to, its background executor, and the answer to a request that could not be started.
package com.android.billingclient.api

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.internal.play_billing.zzie
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val callbackHandler = Handler(Looper.getMainLooper())
private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

fun BillingClient.callbackHandler(): Handler = callbackHandler

fun BillingClient.backgroundExecutor(): ExecutorService = backgroundExecutor

fun BillingClient.missingResult(): BillingResult =
    BillingResult(if (isReady) BillingClient.BillingResponseCode.ERROR else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "")

fun BillingClient.logResult(requestType: Int, reason: zzie, result: BillingResult) {
    Log.w("BillingClient", "request $requestType: $reason (${result.responseCode})")
}
