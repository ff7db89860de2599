/*
 * A function interface mapping one nullable value to another, so a lambda can stand in for it.
 */
package app.events

fun interface EventStoreCallback {
    fun apply(input: Any?): Any?
}
