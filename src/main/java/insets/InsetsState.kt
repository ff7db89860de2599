/*
 * Wraps a WindowInsetsCompat; CONSUMED wraps the library's consumed-insets constant.
 */
package insets

import androidx.core.view.WindowInsetsCompat

class InsetsState(@JvmField val impl: WindowInsetsCompat) {
    companion object {
        @JvmField
        val CONSUMED = InsetsState(WindowInsetsCompat.CONSUMED)
    }
}
