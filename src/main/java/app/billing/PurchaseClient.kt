package app.billing

typealias PurchaseClient = com.android.billingclient.api.BillingClient
