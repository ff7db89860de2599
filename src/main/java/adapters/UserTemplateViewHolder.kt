package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.UserTemplateItemBinding

/**
 * A template row of UserTemplateAdapter; the binding keeps the row's views.
 */
class UserTemplateViewHolder(val binding: UserTemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
