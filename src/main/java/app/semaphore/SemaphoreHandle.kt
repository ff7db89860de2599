/*
 * Pairs a cancellable continuation with an owner object.
 */
package app.semaphore

import kotlinx.coroutines.CancellableContinuation

class SemaphoreHandle(@JvmField val continuation: CancellableContinuation<Unit>, @JvmField val owner: Any?)
