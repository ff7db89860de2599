package I2

typealias a_2 = com.google.android.gms.ads.AdError
