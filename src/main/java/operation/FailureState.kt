/*
 * Failure state with its throwable; it prints, for example, FAILURE (null) for an exception
 * without a message.
 */
package operation

import state.OperationState

class FailureState(@JvmField val throwable: Throwable) : OperationState() {
    override fun toString(): String = "FAILURE (${throwable.message})"
}
