// Stand-in for Google Mobile Ads' internal settable future zzcag (zze: set its value).
package com.google.android.gms.internal.ads

import java.util.concurrent.CompletableFuture

class zzcag : CompletableFuture<Any?>() {
    fun zze(value: Any?): Boolean = complete(value)
}
