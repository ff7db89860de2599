// Stand-in for Google Mobile Ads' internal ad web view zzcew (zzX: its page-loaded notice).
package com.google.android.gms.internal.ads

interface zzcew {
    fun zzX()
}
