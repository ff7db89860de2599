package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.PosterItemBinding

/**
 * A poster row of MultiTypeAdapter.
 */
class PosterHolder(val binding: PosterItemBinding) : RecyclerView.ViewHolder(binding.root)
