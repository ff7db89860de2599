/*
 * Builds a Loader from a MultiLoaderFactory and can release its resources.
 */
package app.loader

interface LoaderFactory {
    fun buildLoader(factory: MultiLoaderFactory): Loader
    fun release()
}
