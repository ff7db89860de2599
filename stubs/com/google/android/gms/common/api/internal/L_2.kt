// Stands in for Play services' connecting state of a GoogleApiClient (short name L_2); nothing connects on this machine.
package com.google.android.gms.common.api.internal

import android.content.Context
import java.util.concurrent.locks.Lock

class L_2(
    @JvmField val a: T_2,
    @JvmField val p: Any?,
    @JvmField val q: Map<*, *>?,
    @JvmField val d: Any?,
    @JvmField val r: Any?,
    @JvmField val lock: Lock,
    @JvmField val c: Context,
) {
    var started = false
        private set

    /** begin() */
    fun r() {
        started = true
    }
}
