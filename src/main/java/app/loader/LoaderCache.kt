/*
 * Keeps entries in a map that preserves insertion order, alongside a size value.
 */
package app.loader

class LoaderCache(@JvmField val size: Int) {
    @JvmField
    val entries = LinkedHashMap<Any?, Any?>()
}
