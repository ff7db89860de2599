/*
 * Receives a view's insets and returns the insets left after handling them.
 */
package insets

import android.view.View

interface InsetsListener {
    fun onApplyInsets(view: View, windowInsets: InsetsState): InsetsState
}
