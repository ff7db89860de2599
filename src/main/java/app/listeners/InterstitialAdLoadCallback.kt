package app.listeners

typealias InterstitialAdLoadCallback = com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
