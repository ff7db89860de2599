/*
 * Wraps a callback as a LiveData Observer, with kind deciding which callback type the stored
 * function is cast to when a value arrives. Kinds 0, 1 and 3 use MultiActionCallback, kind 2 uses
 * InvitationTemplateCallback, and any other kind uses FontLoadCallback.
 */
package app.listeners

import adapters.FontLoadCallback
import androidx.lifecycle.Observer
import app.invitation.InvitationTemplateCallback
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    val function: Any,
    val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        when (kind) {
            0, 1, 3 -> (function as MultiActionCallback).invoke(t)
            2 -> (function as InvitationTemplateCallback).invoke(t)
            else -> (function as FontLoadCallback).invoke(t)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // All three branches run the same test. An adapter is equal to another observer that
            // is also a function adapter whose delegate equals the wrapped function. This matches
            // hashCode, which hashes that same function.
            0, 1, 3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0, 1, 3 -> (function as MultiActionCallback).hashCode()
            2 -> (function as InvitationTemplateCallback).hashCode()
            else -> (function as FontLoadCallback).hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0, 1, 3 -> function as MultiActionCallback
            2 -> function as InvitationTemplateCallback
            else -> function as FontLoadCallback
        }
    }
}
