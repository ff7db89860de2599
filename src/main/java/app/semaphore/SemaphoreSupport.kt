/*
 * Fixes each segment at 16 slots and creates segments with zero pointers.
 */
package app.semaphore

object SemaphoreSupport {
    const val SEGMENT_SIZE = 16

    @JvmStatic
    fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
