package T2

typealias a_2 = com.google.android.gms.ads.interstitial.InterstitialAd
