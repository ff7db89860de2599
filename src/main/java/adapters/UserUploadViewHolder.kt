package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.UserUploadItemBinding

/**
 * A user upload row of ContentAdapter.
 */
class UserUploadViewHolder(val binding: UserUploadItemBinding) : RecyclerView.ViewHolder(binding.root)
