package adapters

import androidx.recyclerview.widget.RecyclerView
import views.ChooseRatioItemBinding

/**
 * A ratio row of MultiTypeAdapter.
 */
class RatioHolder(val binding: ChooseRatioItemBinding) : RecyclerView.ViewHolder(binding.root)
