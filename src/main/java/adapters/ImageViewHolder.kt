package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemImageBinding

/**
 * An image row of ContentAdapter (viewType 0).
 */
class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)
