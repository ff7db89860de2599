// Stand-in for Play Billing's QueryProductDetailsParams.
package com.android.billingclient.api

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Builder {
        private var productList: List<Product> = emptyList()

        fun setProductList(list: List<Product>): Builder {
            productList = ArrayList(list)
            return this
        }

        /**
         * This takes the list without checking it. Play Billing's build() throws
         * IllegalArgumentException when the products are not all of one product type.
         */
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(id: String): Builder {
                productId = id
                return this
            }

            fun setProductType(type: String): Builder {
                productType = type
                return this
            }

            fun build(): Product = Product(
                productId ?: throw IllegalArgumentException("Product id must be provided."),
                productType ?: throw IllegalArgumentException("Product type must be provided.")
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
