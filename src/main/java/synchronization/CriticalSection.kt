/*
 * A unit of work whose execute call returns its result.
 */
package synchronization

interface CriticalSection<T> {
    fun execute(): T
}
