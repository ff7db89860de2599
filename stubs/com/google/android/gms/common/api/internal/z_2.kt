// Stands in for Play services' GoogleApiClient implementation (short name z_2): its lock and the resume step.
package com.google.android.gms.common.api.internal

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class z_2 {
    @JvmField val u: Lock = ReentrantLock()

    /** The calls waiting for a connection. */
    @JvmField val p: java.util.Queue<d_2> = java.util.LinkedList()

    /** The scopes granted. */
    @JvmField var x: Set<Any?> = emptySet()
    var resuming = false

    companion object {
        /** Resumes the client once its lock is held. */
        @JvmStatic
        fun m(client: z_2) {
            client.resuming = false
        }
    }
}
