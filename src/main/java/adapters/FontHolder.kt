package adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ItemFontBinding

/**
 * A font row of MultiTypeAdapter and OptionsAdapter. Downloaded fonts are kept in folderName under
 * the app's TamilThumbnail downloads, where TemplateManager puts every font.
 */
class FontHolder(val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root) {
    val folderName: String = "Fonts"
}
