// Stand-in for Google Mobile Ads' internal flag table zzbcm (zzd: the ad URL path flag, empty here).
package com.google.android.gms.internal.ads

object zzbcm {
    @JvmField
    val zzd = Flag("")

    class Flag(private val value: String) {
        fun zze(): Any = value
    }
}
