package progress

class TaskRecord {
    @JvmField
    var startedAt: Long = 0L
    @JvmField
    var endedAt: Long = 0L
    @JvmField
    var result: TaskResult? = null
}
