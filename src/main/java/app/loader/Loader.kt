package app.loader

/**
 * A marker interface shared by the loader classes; it declares no methods.
 */
interface Loader
