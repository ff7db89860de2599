/*
 * Maps one nullable value to another through a single apply method.
 */
package app.billing

interface ValueMapper {
    fun apply(o: Any?): Any?
}
