package utils

/**
 * Told when the font list switches between the app's own fonts and the downloadable ones.
 */
interface FontModeListener {
    fun onFontModeChanged(value: Boolean)
}
