/*
 * Reads a view's layout direction, LTR or RTL, through View.getLayoutDirection.
 */
package app.view

import android.view.View

object LayoutDirectionHelper {
    @JvmStatic
    fun layoutDirection(view: View): Int = view.layoutDirection
}
