package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The loader row shown after the last template while the next page loads.
 */
class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
