/*
 * Returns an object from construct; its type allows null.
 */
package reflection

interface InstanceFactory {
    fun construct(): Any?
}
