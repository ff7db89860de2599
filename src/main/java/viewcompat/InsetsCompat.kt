/*
 * Wraps WindowInsetsCompat and exposes its system window insets per side.
 */
package viewcompat

import androidx.core.view.WindowInsetsCompat

class InsetsCompat(@JvmField val impl: WindowInsetsCompat) {
    fun leftInset(): Int = impl.systemWindowInsetLeft
    fun topInset(): Int = impl.systemWindowInsetTop
    fun rightInset(): Int = impl.systemWindowInsetRight
    fun bottomInset(): Int = impl.systemWindowInsetBottom

    /**
     * Returns a new wrapper with all four sides replaced; this one is unchanged.
     */
    fun replaceInsets(left: Int, top: Int, right: Int, bottom: Int): InsetsCompat =
        InsetsCompat(impl.replaceSystemWindowInsets(left, top, right, bottom))
}
