package adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ListEffectsBinding

/**
 * An invitation template row of MultiTypeAdapter.
 */
class EffectHolder(val binding: ListEffectsBinding) : RecyclerView.ViewHolder(binding.root)
