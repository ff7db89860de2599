package templates

import androidx.recyclerview.widget.RecyclerView
import rows.TemplateItemBinding

/**
 * A template row of MultiTypeAdapter.
 */
class TemplateHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
