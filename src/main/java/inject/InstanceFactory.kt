/*
 * Supplies a non-null object each time get is called.
 */
package inject

interface InstanceFactory {
    fun get(): Any
}
