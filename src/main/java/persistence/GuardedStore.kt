/*
 * Runs a task while holding the given lock and returns its result.
 */
package persistence

import app.sync.GuardedTask

class GuardedStore(private val lock: Any) {
    fun runGuarded(task: GuardedTask): Any? = synchronized(lock) { task.execute() }
}
