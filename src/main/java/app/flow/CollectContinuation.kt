/*
 * Holds the suspension state for collectLoop: when resumed, invokeSuspend stores the result, sets
 * the sign bit of label and calls collectLoop again with this continuation and null for the other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class CollectContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collectedRef: Ref.ObjectRef<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collectLoop(null, null, this)
    }
}
