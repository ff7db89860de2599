package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.AssetImageItemBinding

/**
 * An asset image row of MultiTypeAdapter.
 */
class ImageHolder(val binding: AssetImageItemBinding) : RecyclerView.ViewHolder(binding.root)
