package app.images

/**
 * Told when a picked image has been loaded: path is the file it was saved to, or null when only
 * the original Uri can be used.
 */
interface ImageLoadListener {
    fun onImageLoaded(code: Int, path: String?)
}
