/*
 * Keeps a doubly linked node whose next and prev references are read and swapped through atomic
 * field updaters, so threads can unlink nodes without locks. A next value of NodeMarkers.END reads
 * as no successor. remove() walks past neighbours that report isRemoved(), compare-and-sets the
 * live successor's prev to the live predecessor, then points that predecessor's next at the
 * successor. It starts over if either neighbour was removed in the meantime.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LinkedNode(prev: ListSegment) {
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    /**
     * Returns null both for a null link and for the END marker, so callers see one end-of-list
     * case.
     */
    fun getNext(): LinkedNode? {
        val node = NEXT_UPDATER.get(this)
        val removed = node === NodeMarkers.END
        return if (removed) null else node as LinkedNode?
    }

    fun clearPrev() = PREV_UPDATER.lazySet(this, null)

    fun remove() {
        // A node with no successor is left in place; only nodes that have a next are unlinked.
        if (getNext() == null) return

        outer@ while (true) {
            // Skip removed nodes on both sides, then link the survivors to each other.
            var prev = PREV_UPDATER.get(this) as LinkedNode?
            while (prev != null && prev.isRemoved()) {
                prev = PREV_UPDATER.get(prev) as LinkedNode?
            }
            var next: LinkedNode = getNext()!!
            while (next.isRemoved()) {
                next = next.getNext() ?: break
            }
            while (true) {
                val oldNext = PREV_UPDATER.get(next)
                // A successor whose prev was already cleared keeps it null instead of gaining a
                // back link.
                val expectedNext =
                    if (oldNext === null) null else prev
                do {
                    val casSucceeded = PREV_UPDATER.compareAndSet(
                        next, oldNext,
                        expectedNext
                    )
                    if (casSucceeded) {
                        prev?.let { NEXT_UPDATER.set(it, next) }
                        if (next.isRemoved() && next.getNext() != null ||
                            prev != null && prev.isRemoved()
                        ) continue@outer
                        else return
                    }
                } while (PREV_UPDATER.get(next) === oldNext)
            }
        }
    }

    abstract fun isRemoved(): Boolean

    companion object {
        @JvmField
        val NEXT_UPDATER: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java, Any::class.java, "_next"
            )

        @JvmField
        val PREV_UPDATER: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java, Any::class.java, "_prev"
            )
    }
}
