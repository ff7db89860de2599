package app.flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

class BufferCancelHandle (@JvmField val flow: BufferedSharedFlow, @JvmField val index: Long, @JvmField val item: Any?, @JvmField val waiter: CancellableContinuation<Unit>?) : DisposableHandle {

    override fun dispose() {
        synchronized(flow) {
            // Nothing to clear once the slot is behind the head
            if (index < flow.head) return
            val buffer = flow.buffer!!
            // The mask requires the buffer size to be a power of two; for example, index 13 in
            // size 8 maps to slot 5.
            val i = index.toInt() and (buffer.size - 1)
            // The slot no longer holds this handle
            if (buffer[i] !== this) return
            buffer.setBufferAt(index, EMPTY_SLOT)
            // Tail cleanup runs under the same lock as the slot clear.
            flow.cleanupTail()
        }
    }
}
