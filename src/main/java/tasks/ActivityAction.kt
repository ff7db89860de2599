package tasks

import adapters.ItemHolder
import adapters.MultiTypeAdapter
import android.view.View

/**
 * Runs on the UI thread once a font file is downloaded: hides the row's spinner and rebinds the
 * row at position, which now finds the file and shows its typeface.
 */
class ActivityAction(@JvmField val position: Int, @JvmField val holder: ItemHolder, @JvmField val adapter: MultiTypeAdapter) : Runnable {
    override fun run() {
        holder.binding.secondaryView.visibility = View.GONE
        adapter.notifyItemChanged(position)
    }
}
