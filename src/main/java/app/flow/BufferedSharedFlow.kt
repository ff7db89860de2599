/*
 * A ring buffer whose size must be a power of two: setBufferAt masks the index with size - 1, so
 * index 9 in a buffer of size 8 lands at slot 1.
 */
package app.flow

@JvmField
val EMPTY_SLOT = Any()

fun Array<Any?>.setBufferAt(index: Long, item: Any?) {
    set(index.toInt() and (size - 1), item)
}

class BufferedSharedFlow {
    @JvmField
    var buffer: Array<Any?>? = null
    @JvmField
    var head: Long = 0L
    @JvmField
    var queueSize: Int = 0

    fun cleanupTail() {
        val buffer = buffer ?: return
        // Trims trailing EMPTY_SLOT entries from the end of the queue, nulling each one, until a
        // real item is found or the queue is empty.
        while (queueSize > 0 && buffer[(head + queueSize - 1).toInt() and (buffer.size - 1)] === EMPTY_SLOT) {
            queueSize--
            buffer.setBufferAt(head + queueSize, null)
        }
    }
}
