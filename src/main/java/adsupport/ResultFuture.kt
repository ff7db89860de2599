package adsupport

import java.util.concurrent.CompletableFuture

// A future that its producer completes with zzd.
class ResultFuture : CompletableFuture<Any?>() {
    fun zzd(value: Any?): Boolean = complete(value)
}
