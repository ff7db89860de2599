// Stand-in for Google Mobile Ads' internal request-error listener zzalg.
package com.google.android.gms.internal.ads

interface zzalg {
    fun zza(error: zzall)
}
