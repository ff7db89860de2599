package interstitial

typealias InterstitialLoader = com.google.android.gms.ads.interstitial.InterstitialAd
