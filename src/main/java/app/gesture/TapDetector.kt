package app.gesture

/**
 * Counts taps: onTap runs on every tap, with tappedRecently set when the previous tap came less
 * than 300 ms before (a double tap).
 */
abstract class TapDetector {
    var lastTapTime: Long = 0L
    var tappedRecently: Boolean = false

    abstract fun onTap()
}
