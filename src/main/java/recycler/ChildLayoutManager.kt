/*
 * Gets a view's decorated left and right edges from its parent RecyclerView's layout manager. When
 * the parent is not a RecyclerView or has no layout manager, it falls back to the view's own left
 * and right.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ChildLayoutManager : RecyclerView.LayoutManager() {
    companion object {
        private fun managerOf(view: View): RecyclerView.LayoutManager? =
            (view.parent as? RecyclerView)?.layoutManager

        fun getDecoratedLeft(view: View): Int = managerOf(view)?.getDecoratedLeft(view) ?: view.left

        fun getDecoratedRight(view: View): Int = managerOf(view)?.getDecoratedRight(view) ?: view.right
    }
}
