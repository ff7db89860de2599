// The purchases the Play Billing stand-in knows of: none, unless a test's own call adds one.
package com.android.billingclient.api

import org.json.JSONObject

object PlayBillingStandIn {
    private val owned = ArrayList<Pair<String, Purchase>>()

    @JvmStatic
    fun addPurchase(productType: String, purchase: Purchase) {
        synchronized(owned) { owned.add(productType to purchase) }
    }

    @JvmStatic
    fun clear() {
        synchronized(owned) { owned.clear() }
    }

    internal fun purchases(productType: String): List<Purchase> =
        synchronized(owned) { owned.filter { it.first == productType }.map { it.second } }

    internal fun acknowledge(token: String): Boolean = synchronized(owned) {
        val index = owned.indexOfFirst { it.second.purchaseToken == token }
        if (index < 0) return false
        val (type, purchase) = owned[index]
        val json = JSONObject(purchase.originalJson).put("acknowledged", true)
        owned[index] = type to Purchase(json.toString(), purchase.signature)
        true
    }
}
