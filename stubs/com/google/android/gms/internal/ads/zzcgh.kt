// Stand-in for Google Mobile Ads' internal ad view state listener zzcgh.
package com.google.android.gms.internal.ads

interface zzcgh {
    fun zza(z: Boolean)
}
