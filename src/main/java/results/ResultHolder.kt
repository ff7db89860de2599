package results

/**
 * A result that arrives later: its listeners get the value, its failure listeners the error.
 */
class ResultHolder {
    @Volatile
    var result: Outcome? = null

    val listeners: MutableSet<Listener> = LinkedHashSet()
    val failureListeners: MutableSet<Listener> = LinkedHashSet()

    /**
     * A copy of the failure listeners is called, so one that removes itself does not disturb the
     * loop.
     */
    @Synchronized
    fun fail(error: Throwable?) {
        for (listener in ArrayList(failureListeners)) {
            listener.onResult(error)
        }
    }

    class Outcome(val value: Any?, val error: Throwable?)

    fun interface Listener {
        fun onResult(result: Any?)
    }
}
