package app.billing

typealias PurchaseUpdateListener = com.android.billingclient.api.PurchasesUpdatedListener
