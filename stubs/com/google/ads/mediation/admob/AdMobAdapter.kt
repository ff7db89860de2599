// Stand-in for Google Mobile Ads' AdMobAdapter, the key under which AdMob network extras are kept.
package com.google.ads.mediation.admob

class AdMobAdapter
