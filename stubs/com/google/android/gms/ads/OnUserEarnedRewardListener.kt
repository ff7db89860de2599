// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener; the stand-in never pays a reward by itself.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
