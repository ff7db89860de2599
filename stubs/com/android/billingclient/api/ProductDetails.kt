// Stand-in for Play Billing's ProductDetails, read from the product's JSON as Play sends it.
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails(val originalJson: String) {
    /**
     * A missing or empty productId or type is not rejected here and reads as an empty string,
     * whereas the library's constructor throws for these.
     */
    private val json = JSONObject(originalJson)

    val productId: String get() = json.optString("productId")
    val productType: String get() = json.optString("type")
    val title: String get() = json.optString("title")
    val name: String get() = json.optString("name")
    val description: String get() = json.optString("description")

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
        get() = json.optJSONObject("oneTimePurchaseOfferDetails")?.let { OneTimePurchaseOfferDetails(it) }

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() {
            val array = json.optJSONArray("subscriptionOfferDetails") ?: return null
            return (0 until array.length()).map { SubscriptionOfferDetails(array.getJSONObject(it)) }
        }

    class OneTimePurchaseOfferDetails(private val json: JSONObject) {
        val offerToken: String? get() = json.optString("offerToken").ifEmpty { null }
        val formattedPrice: String get() = json.optString("formattedPrice")
        val priceAmountMicros: Long get() = json.optLong("priceAmountMicros")
        val priceCurrencyCode: String get() = json.optString("priceCurrencyCode")
    }

    class SubscriptionOfferDetails(private val json: JSONObject) {
        val offerToken: String get() = json.optString("offerIdToken")
        val basePlanId: String get() = json.optString("basePlanId")
        val pricingPhases: PricingPhases get() = PricingPhases(json.optJSONArray("pricingPhases"))
    }

    class PricingPhases(array: org.json.JSONArray?) {
        val pricingPhaseList: List<PricingPhase> =
            if (array == null) emptyList() else (0 until array.length()).map { PricingPhase(array.getJSONObject(it)) }
    }

    class PricingPhase(private val json: JSONObject) {
        val formattedPrice: String get() = json.optString("formattedPrice")
        val billingPeriod: String get() = json.optString("billingPeriod")
        val priceAmountMicros: Long get() = json.optLong("priceAmountMicros")
        val priceCurrencyCode: String get() = json.optString("priceCurrencyCode")
    }
}
