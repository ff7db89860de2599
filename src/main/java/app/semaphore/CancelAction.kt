/*
 * Cancellation callback that calls owner.release(null); for kinds other than 0 it first sets the
 * field behind Semaphore.ownerUpdater to null.
 */
package app.semaphore

class CancelAction(
  val owner: Semaphore,
  handle: SemaphoreHandle,
  val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(
    cause: Throwable
  ): Unit =
    when (kind) {
      0 -> {
        owner.release(null)
        Unit
      }

      else -> {
        Semaphore.ownerUpdater.set(owner, null)
        owner.release(null)
        Unit
      }
    }
}
