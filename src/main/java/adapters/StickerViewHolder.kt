package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStickerBinding

/**
 * A cloud sticker row of ContentAdapter (viewType 1).
 */
class StickerViewHolder(val binding: ItemStickerBinding) : RecyclerView.ViewHolder(binding.root)
