package input

/**
 * A screen whose text field sends its text when the keyboard's Enter or Done is pressed.
 */
interface SubmitTarget {
    fun submit()
}
