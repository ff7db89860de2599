/*
 * Runs a suspending action on each item in order; a null source or a null action does nothing.
 */
package operators

object IterationOps {
    @JvmStatic
    suspend fun iterate(source: Iterable<Any?>?, action: (suspend (Any?) -> Unit)?) {
        if (source == null || action == null) return
        for (item in source) {
            action(item)
        }
    }
}
