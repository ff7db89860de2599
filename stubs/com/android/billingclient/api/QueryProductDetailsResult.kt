// Stand-in for Play Billing's QueryProductDetailsResult.
package com.android.billingclient.api

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)
