/*
 * Passes wrapped insets to a view and rewraps what comes back.
 */
package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

object InsetsDispatch {
    /**
     * Lets only the view itself handle the insets, without reaching its children.
     */
    @JvmStatic
    fun applyInsets(view: View, insets: InsetsCompat): InsetsCompat =
        InsetsCompat(ViewCompat.onApplyWindowInsets(view, insets.impl))

    /**
     * Dispatches down the view tree, so children also receive the insets.
     */
    @JvmStatic
    fun dispatchInsets(view: View, insets: InsetsCompat): InsetsCompat =
        InsetsCompat(ViewCompat.dispatchApplyWindowInsets(view, insets.impl))
}
