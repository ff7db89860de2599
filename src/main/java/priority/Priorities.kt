/*
 * Maps an int to the EventPriority with that ordinal, so 0 gives the first; any other value throws
 * IllegalArgumentException.
 */
package priority

import app.priority.EventPriority

object Priorities {
    @JvmStatic
    fun fromValue(value: Int): EventPriority =
        EventPriority.values().firstOrNull { it.ordinal == value } ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
