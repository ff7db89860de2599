/*
 * Resumes a loop step: rethrows any failure held in the continuation's Result, then returns the
 * given ref's element, falling back to the continuation's own ref and, for collectLoop, to value.
 */
package app.flow

import kotlin.jvm.internal.Ref

internal fun collectLoop(ref: Ref.ObjectRef<*>?, value: Any?, continuation: CollectContinuation): Any? {
    (continuation.result as? Result<*>)?.getOrThrow()
    return (ref ?: continuation.collectedRef)?.element ?: value
}

internal fun mapLoop(ref: Ref.ObjectRef<*>?, continuation: MapContinuation): Any? {
    (continuation.result as? Result<*>)?.getOrThrow()
    return (ref ?: continuation.ref)?.element
}
