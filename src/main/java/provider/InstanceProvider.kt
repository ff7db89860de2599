/*
 * Supplies a value of type T on each call to get.
 */
package provider

interface InstanceProvider<T> {
    fun get(): T
}
