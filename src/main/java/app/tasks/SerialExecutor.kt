package app.tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the submitted tasks one after another on executor; scheduleNext hands over the next one.
 */
class SerialExecutor(@JvmField val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private val lock = Any()
    /**
     * The task currently handed to executor. It is null once the queue drains, so the next execute
     * starts the chain again.
     */
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // scheduleNext runs in finally, so the chain goes on even when a command throws.
            tasks.add(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
