package adloader

typealias FullScreenAdLoader = com.google.android.gms.ads.interstitial.InterstitialAd
