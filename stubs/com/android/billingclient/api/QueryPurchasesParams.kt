// Stand-in for Play Billing's QueryPurchasesParams.
package com.android.billingclient.api

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType: String? = null

        fun setProductType(type: String): Builder {
            productType = type
            return this
        }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType ?: throw IllegalArgumentException("Product type must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
