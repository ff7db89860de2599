/*
 * A cancellation marking that a flow was stopped by owner; skipping the stack trace keeps throwing
 * it cheap.
 */
package app.flow.internal

import java.util.concurrent.CancellationException

class AbortCollectionException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
