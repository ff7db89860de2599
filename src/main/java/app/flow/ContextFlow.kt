package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.flow.internal.Sentinels
import kotlin.jvm.internal.Ref

/**
 * Each collect starts with fresh last-value state, so separate collectors do not share it.
 */
class ContextFlow(@JvmField val source: Flow<Any>) : Flow<Any> {

    override suspend fun collect(valueCollector: FlowCollector<Any>) {
        // Start from the sentinel so that the first value is always forwarded
        val lastEmitted = Ref.ObjectRef<Any?>()
        lastEmitted.element = Sentinels.NO_VALUE

        // Pass a custom collector to check and emit values
        val guardedCollector = GuardedFlowCollector(this, lastEmitted, valueCollector)
        source.collect(guardedCollector)
    }
}
