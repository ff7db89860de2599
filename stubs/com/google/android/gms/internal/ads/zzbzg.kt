// Stand-in for Google Mobile Ads' internal URL handler zzbzg.
package com.google.android.gms.internal.ads

interface zzbzg {
    fun zza(url: String): Boolean
}
