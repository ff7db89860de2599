/*
 * Maps one untyped value to another; either may be null.
 */
package store

interface StoreFunction {
    fun apply(o: Any?): Any?
}
