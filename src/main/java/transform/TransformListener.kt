package transform

/**
 * Told by the crop screen's image as it loads and is turned or scaled.
 */
interface TransformListener {
    fun fadeInAndShowMenu()

    fun onError(exception: Exception)

    fun setRotationText(angle: Float)

    fun setProgressText(progress: Float)
}
