/*
 * Makes the protected set and setException of AbstractResolvableFuture public, so a holder can
 * complete the future with a value or an error.
 */
package futures

import androidx.concurrent.futures.AbstractResolvableFuture

class SettableResult : AbstractResolvableFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
