/*
 * Pairs a HashMap of entries with a timeout in milliseconds.
 */
package app.loader

class ExpiringCache(@JvmField val timeoutMillis: Long) {
    @JvmField
    val entries = HashMap<Any?, Any?>()
}
