package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ColorItemBinding

/**
 * A colour swatch row of OptionsAdapter.
 */
class ColorHolder(val binding: ColorItemBinding) : RecyclerView.ViewHolder(binding.root)
