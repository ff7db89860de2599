package app.auth

import billing.BillingClientCore

// Holds the billing client once it has been created.
class BillingHelper {
    var billingClient: BillingClientCore? = null
}
