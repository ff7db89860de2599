// Stand-in for Play Billing's PendingPurchasesParams.
package com.android.billingclient.api

class PendingPurchasesParams {
    class Builder {
        fun enableOneTimeProducts(): Builder = this
        /**
         * Builds even without enableOneTimeProducts, which the library's build requires.
         */
        fun build(): PendingPurchasesParams = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
