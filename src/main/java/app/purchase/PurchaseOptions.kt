package app.purchase

typealias PurchaseOptions = com.android.billingclient.api.PendingPurchasesParams
