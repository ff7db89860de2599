package app.transform

/**
 * Told by the crop fragment's image when it is shown, fails to load, or is scaled.
 */
interface ImageChangeListener {
    fun fadeInView()

    fun failWith(e: Exception?)

    fun setScale(f: Float)
}
