package app.crop

/**
 * Told when the crop image is rotated by f degrees.
 */
interface ImageLoadListener {
    fun onSlide(f: Float)
}
