// Stand-in for Play Billing's BillingResult (billing 5 and later is not served here).
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
