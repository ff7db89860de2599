/*
 * An empty class that is passed to LoaderFactory.buildLoader.
 */
package app.loader

class MultiLoaderFactory
