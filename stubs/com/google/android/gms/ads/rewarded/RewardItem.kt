// Stand-in for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
