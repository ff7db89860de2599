package adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ItemFontBinding

/**
 * A font row of MultiTypeAdapter.
 */
class ItemHolder(val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root)
