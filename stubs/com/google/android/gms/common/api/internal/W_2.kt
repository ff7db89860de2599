// Stands in for Play services' per-API connection wrapper (short name W_2).
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.Api

class W_2(@JvmField val b: Api.Client) {
    var resumed = false
        private set

    /** Resumes the connection after a pause. */
    fun e() {
        resumed = true
    }
}
