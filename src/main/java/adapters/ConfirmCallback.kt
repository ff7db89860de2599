package adapters

import androidx.recyclerview.widget.RecyclerView
import e1.LogEventBuilder

/**
 * A layer row of OptionsAdapter: the sticker's preview or text, and its lock icon.
 */
class ConfirmCallback(val binding: LogEventBuilder) : RecyclerView.ViewHolder(binding.root)
