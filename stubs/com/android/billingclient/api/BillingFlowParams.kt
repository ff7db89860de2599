// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(params: List<ProductDetailsParams>): Builder {
            list = ArrayList(params)
            return this
        }

        fun build(): BillingFlowParams {
            if (list.isEmpty()) throw IllegalArgumentException("Details of the products must be provided.")
            return BillingFlowParams(list)
        }
    }

    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(details: ProductDetails): Builder {
                productDetails = details
                return this
            }

            fun setOfferToken(token: String): Builder {
                if (token.isEmpty()) throw IllegalArgumentException("offerToken can not be empty")
                offerToken = token
                return this
            }

            /**
             * Accepts a missing offer token for subscription products, which the library rejects.
             */
            fun build(): ProductDetailsParams = ProductDetailsParams(
                productDetails ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams."),
                offerToken
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
