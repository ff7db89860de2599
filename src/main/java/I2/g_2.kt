package I2

typealias g_2 = com.google.android.gms.ads.AdRequest
