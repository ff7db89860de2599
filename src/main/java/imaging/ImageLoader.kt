package imaging

/**
 * One component of the app state, handed out by the task that holds it.
 */
open class ImageLoader
