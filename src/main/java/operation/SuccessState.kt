/*
 * Success state of an operation, printed as SUCCESS.
 */
package operation

import state.OperationState

class SuccessState : OperationState() {
    override fun toString(): String = "SUCCESS"
}
