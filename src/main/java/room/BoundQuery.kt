/*
 * Arguments are held by their 1-based parameter index until bindTo copies them onto a compiled
 * SQLiteProgram.
 */
package room

import android.database.sqlite.SQLiteProgram

/**
 * SQL text with its bound arguments, bound as parameters when the query runs.
 */
class BoundQuery private constructor(@JvmField val argCount: Int, @JvmField val sql: String) {
    private val args = arrayOfNulls<Any?>(argCount)

    fun bindNull(index: Int) {
        // Indexes run from 1 to argCount; 0 or any index above argCount throws
        // ArrayIndexOutOfBoundsException.
        args[index - 1] = null
    }

    fun bindString(index: Int, value: String?) {
        args[index - 1] = value
    }

    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value
    }

    fun bindTo(program: SQLiteProgram) {
        for (i in args.indices) {
            // An index that was never bound stays null and is bound as NULL; any value other than
            // a Long is bound as its toString text.
            when (val value = args[i]) {
                null -> program.bindNull(i + 1)
                is Long -> program.bindLong(i + 1, value)
                else -> program.bindString(i + 1, value.toString())
            }
        }
    }

    fun release() {
        args.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String): BoundQuery = BoundQuery(argCount, sql)
    }
}
