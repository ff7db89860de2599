package app.ads

// The reward a rewarded ad pays once the user has watched it.
class EarnedReward(val amount: Int, val type: String)
