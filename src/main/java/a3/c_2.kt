package a3

typealias c_2 = com.google.android.gms.ads.rewarded.RewardedAd
