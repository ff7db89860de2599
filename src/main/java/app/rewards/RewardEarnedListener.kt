/*
 * A single-method interface, usable as a lambda, given the earned reward.
 */
package app.rewards

import app.ads.EarnedReward

fun interface RewardEarnedListener {
    fun onUserEarnedReward(reward: EarnedReward)
}
