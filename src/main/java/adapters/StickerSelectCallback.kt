package adapters

/**
 * Told the file name of the sticker the user picked.
 */
interface StickerSelectCallback {
    fun onStickerSelected(fileName: String)
}
