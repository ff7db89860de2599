/*
 * Receives the outcome of scheduling as an exception or null.
 */
package transport

fun interface ScheduleCallback {
    fun onScheduled(e: Exception?)
}
