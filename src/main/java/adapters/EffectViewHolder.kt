package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.EffectItemBinding

/**
 * A row of EffectsAdapter; the binding keeps the row's views.
 */
class EffectViewHolder(val binding: EffectItemBinding) : RecyclerView.ViewHolder(binding.root)
