// Stand-in for Google Mobile Ads' internal ad URL processor zzaqk.
package com.google.android.gms.internal.ads

import android.net.Uri

interface zzaqk {
    @Throws(zzaql::class)
    fun zzb(uri: Uri, request: Any?): Uri
}
