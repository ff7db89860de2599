/*
 * Pairs an EventStore with an UploadScheduler, whose single schedule method a lambda can
 * implement.
 */
package scheduling

import persistence.EventStore
import transport.TransportTarget

class PendingContextScheduler(val store: EventStore, val uploadScheduler: UploadScheduler) {
    fun interface UploadScheduler {
        fun schedule(context: TransportTarget, attemptNumber: Int, force: Boolean)
    }
}
