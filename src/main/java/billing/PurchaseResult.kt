package billing

typealias PurchaseResult = com.android.billingclient.api.BillingResult
