package app.store

typealias BillingOutcome = com.android.billingclient.api.BillingResult
