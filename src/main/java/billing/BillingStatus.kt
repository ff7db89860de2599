package billing

typealias BillingStatus = com.android.billingclient.api.BillingResult
