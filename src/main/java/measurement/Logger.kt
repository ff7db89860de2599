/*
 * Writes messages to Android's log under one fixed tag, through error and warning channels that
 * each carry their own level.
 */
package measurement

import android.util.Log

class Logger(private val tag: String) {

    inner class Channel(private val level: Int) {
        fun logMessage(message: String) {
            if (isLoggable(level)) Log.println(level, tag, message)
        }

        /**
         * The message and value are joined only after the level check passes; a null value gives,
         * for example, "msg: null".
         */
        fun logValue(message: String, value: Any?) {
            if (isLoggable(level)) Log.println(level, tag, "$message: $value")
        }
    }

    val errors = Channel(Log.ERROR)
    val warnings = Channel(Log.WARN)

    fun isLoggable(level: Int): Boolean = Log.isLoggable(tag, level)
}
