/*
 * A ResponseSink that only holds the cache object it was given.
 */
package loaders

import loader.ResponseSink

class CacheModelLoader(@JvmField val cache: Any) : ResponseSink
