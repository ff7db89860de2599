package category

import androidx.recyclerview.widget.RecyclerView
import binding.ItemFontBinding

/**
 * A category row of MultiTypeAdapter.
 */
class CategoryHolder(val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root)
