/*
 * Gives a list's children by index, its counts, and the horizontal edges of a view.
 */
package recycler

import android.view.View

interface BoundsCallback {
    fun findViewByIdValue(index: Int): View?
    fun getCount(): Int
    fun remainingCount(): Int
    fun getLeftCorner(view: View): Int
    fun getRightOffset(view: View): Int
}
