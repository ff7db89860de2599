/*
 * A Loader that holds one adapter object in a field Java reads directly.
 */
package app.loader

class AdapterLoader(@JvmField val adapter: Any) : Loader
