package adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ItemLayerBinding

/**
 * A layer row of OptionsAdapter: the sticker's preview or text, and its lock icon.
 */
class LayerHolder(val binding: ItemLayerBinding) : RecyclerView.ViewHolder(binding.root)
