/*
 * A coroutine Mutex plus a volatile owner field that ownerUpdater can compare-and-set atomically.
 */
package app.semaphore

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class Semaphore {
    @Volatile
    @JvmField
    var owner: Any? = null

    @JvmField
    val mutex = Mutex()

    /**
     * Unlocks the mutex; an owner other than the locking one makes unlock throw.
     */
    fun release(owner: Any?) {
        mutex.unlock(owner)
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<Semaphore, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Semaphore::class.java, Any::class.java, "owner")
    }
}
