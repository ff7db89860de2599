/*
 * Reorders stickers when a row of the layer list is dragged vertically; swiping is off because the
 * swipe flags are 0. onMove keeps the canvas list, the activity's list and the adapter in step.
 */
package editor

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dordevan.tamilpostermaker.UI.MainActivity
import java.util.Collections

/**
 * Dragging a row of the layer list up or down moves that sticker the same way in the canvas's
 * drawing order.
 */
class LayerTouchCallback(val activity: MainActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val stickers = activity.binding.stickerView.stickersList
        // RecyclerView reports -1 for a holder without an adapter position, so the move is refused
        // rather than swapping out of range.
        if (from < 0 || to < 0 || from >= stickers.size || to >= stickers.size) {
            return false
        }
        // Each call swaps just the two positions, so from 2 and to 3 exchange the entries at
        // indices 2 and 3 in both lists.
        Collections.swap(stickers, from, to)
        Collections.swap(activity.stickers, from, to)
        recyclerView.adapter?.notifyItemMoved(from, to)
        activity.binding.stickerView.invalidate()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
