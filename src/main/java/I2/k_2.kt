package I2

typealias k_2 = com.google.android.gms.ads.FullScreenContentCallback
