/*
 * Shared SUCCESS and IN_PROGRESS state objects, each created once and printing its own name.
 */
package operation

import state.OperationState

interface WorkOperation {
    companion object {
        @JvmField
        val SUCCESS: OperationState = SuccessState()

        @JvmField
        val IN_PROGRESS: OperationState = object : OperationState() {
            override fun toString(): String = "IN_PROGRESS"
        }
    }
}
