/*
 * One node of a chain of segments: an id, the previous node, a pointer count and SEGMENT_SIZE
 * atomic slots.
 */
package app.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?, pointers: Int) {
    @JvmField
    val cleanedAndPointers = java.util.concurrent.atomic.AtomicInteger(pointers)

    @JvmField
    val acquirers = AtomicReferenceArray<Any?>(SemaphoreSupport.SEGMENT_SIZE)
}
