/*
 * A type that hands out a delegate object, which may be null.
 */
package holder

interface ValueHolder {
    fun getDelegate(): Any?
}
