package billing

typealias BillingOutcome = com.android.billingclient.api.BillingResult
