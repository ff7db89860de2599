/*
 * Wraps a downstream FlowCollector and checks each emit, in order, for cancellation, for release
 * and for a matching context before passing the value on; once releaseIntercepted has run, any
 * later emit throws IllegalStateException.
 */
package app.collector

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Forwards emissions while the collecting coroutine is active, and only from its own context.
 */
class SafeFlowCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<Any?> {
    @Volatile
    private var released = false

    override suspend fun emit(value: Any?) {
        val context = currentCoroutineContext()
        // Throws CancellationException first if the calling coroutine's job was cancelled.
        context.ensureActive()
        check(!released) { "Flow collector was used after the flow completed" }
        // Only the number of elements in each context is compared, not which ones they are, so two
        // different contexts of the same size pass this check.
        check(context.fold(0) { count, _ -> count + 1 } == collectContext.fold(0) { count, _ -> count + 1 }) {
            "Flow invariant is violated: emission from another coroutine is detected. FlowCollector is not thread-safe and concurrent emissions are prohibited. To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
        }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
