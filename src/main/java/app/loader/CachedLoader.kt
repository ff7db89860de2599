/*
 * A Loader tied to a LoaderCache and an integer kind.
 */
package app.loader

class CachedLoader(@JvmField val cache: LoaderCache, @JvmField val kind: Int) : Loader
