// Stands in for Google Play services' PendingResult (play-services-base): a result that arrives later.
package com.google.android.gms.common.api

abstract class PendingResult<R : Result> {
    fun interface StatusListener {
        fun onComplete(status: Status)
    }

    abstract fun addStatusListener(listener: StatusListener)

    abstract fun await(): R
}
