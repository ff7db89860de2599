/*
 * A single action whose execute call may return a null result.
 */
package app.sync

interface GuardedTask {
    fun execute(): Any?
}
