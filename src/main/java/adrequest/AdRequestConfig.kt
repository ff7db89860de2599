package adrequest

typealias AdRequestConfig = com.google.android.gms.ads.AdRequest
