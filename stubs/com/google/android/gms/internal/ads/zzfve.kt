// Stand-in for Google Mobile Ads' internal future callback zzfve (zza: failure, zzb: success).
package com.google.android.gms.internal.ads

interface zzfve<V> {
    fun zza(error: Throwable)
    fun zzb(result: V)
}
