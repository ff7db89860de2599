/*
 * Drops leading values while the predicate holds. The first value that fails it is emitted and
 * sets the shared flag, so every later value passes without being checked.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlowCollector(@JvmField val flag: Ref.BooleanRef, @JvmField val downstream: FlowCollector<Any>, @JvmField val predicate: suspend (Any) -> Boolean) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Once the predicate has failed, every later value passes through
        if (flag.element) {
            downstream.emit(value)
            return
        }
        if (predicate(value)) {
            return
        }
        flag.element = true
        downstream.emit(value)
    }

}
