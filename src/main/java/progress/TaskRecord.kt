/*
 * Start time, end time and zip4j result of one task; these are zero and null until set.
 */
package progress

import net.lingala.zip4j.progress.ProgressMonitor

class TaskRecord {
    @JvmField
    var startedAt: Long = 0L
    @JvmField
    var endedAt: Long = 0L
    @JvmField
    var result: ProgressMonitor.Result? = null
}
