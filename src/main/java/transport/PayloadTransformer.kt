/*
 * Maps one untyped value to another and can be written as a lambda.
 */
package transport

fun interface PayloadTransformer {
    fun apply(o: Any?): Any?
}
