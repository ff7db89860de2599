// Stands in for Google Play services' PendingResultUtil (play-services-base): turns a PendingResult into a value.
package com.google.android.gms.common.internal

class PendingResultUtil {
    fun interface ResultConverter<R, T> {
        fun convert(result: R): T
    }
}
