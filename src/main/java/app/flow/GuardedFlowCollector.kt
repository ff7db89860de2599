package app.flow

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.flow.internal.Sentinels
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 drops consecutive equal values, mode 1 records a downstream failure before rethrowing,
 * and any other mode forwards only the first FoldingFeature.
 */
@Suppress("UNCHECKED_CAST")
class GuardedFlowCollector : FlowCollector<Any> {
    @JvmField
    val mode: Int
    @JvmField
    val state: Any?
    @JvmField
    val downstream: FlowCollector<Any>

    constructor(source: ContextFlow, state: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any>) {
        this.mode = 0
        this.state = state
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any>, state: Any?, mode: Int) {
        this.mode = mode
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any) {
        when(mode){
            0->{
                val lastEmitted = state as Ref.ObjectRef<Any?>
                // Forward only when nothing was emitted yet or the value differs from the last one
                val previous = lastEmitted.element
                // Uses equals, so emitting 1, 1, 2, 1 forwards 1, 2, 1.
                if (previous === Sentinels.NO_VALUE || previous != value) {
                    // Remember the last emitted value
                    lastEmitted.element = value

                    // Emit the value to the downstream flow
                    downstream.emit(value)
                }
            }
            1->{
                try {
                    // Forward the value to the downstream collector
                    downstream.emit(value)
                } catch (e: Throwable) {
                    // Store the exception and rethrow it
                    (state as Ref.ObjectRef<Any?>).element = e
                    // Rethrown so upstream still sees the failure, while state keeps the same
                    // throwable.
                    throw e
                }
            }
            else->{
                val layoutInfo = value as WindowLayoutInfo
                // Only the first folding feature is passed on. A layout with none emits nothing.
                val feature = layoutInfo.displayFeatures.firstOrNull { it is FoldingFeature }
                if (feature != null) {
                    downstream.emit(feature)
                }
            }
        }

    }

}
