// Stand-in for Play Billing's Purchase, read from the purchase's JSON as Play sends it.
package com.android.billingclient.api

import org.json.JSONObject

/**
 * From its JSON it reads only token, state, acknowledgement and product ids, unlike Play Billing's
 * Purchase.
 */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val purchaseToken: String
        get() = json.optString("token", json.optString("purchaseToken"))

    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged", true)

    val products: List<String>
        get() {
            val list = ArrayList<String>()
            val array = json.optJSONArray("productIds")
            if (array != null) {
                for (i in 0 until array.length()) list.add(array.getString(i))
            } else if (json.has("productId")) {
                list.add(json.getString("productId"))
            }
            return list
        }

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
