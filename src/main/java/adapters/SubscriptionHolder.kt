package adapters

import androidx.recyclerview.widget.RecyclerView
import widgets.SubscriptionItemBinding

/**
 * A subscription offer row of MultiTypeAdapter.
 */
class SubscriptionHolder(val binding: SubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root)
