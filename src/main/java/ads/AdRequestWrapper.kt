package ads

typealias AdRequestWrapper = com.google.android.gms.ads.AdRequest
