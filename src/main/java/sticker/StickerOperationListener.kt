package sticker

/**
 * Told by the StickerView about what the user did to its stickers. target is the screen that
 * listens.
 */
interface StickerOperationListener {
    val target: Any

    fun onStickerAdded(sticker: StickerItem)

    fun onStickerClicked(sticker: StickerItem)

    fun onStickerDeleted(sticker: StickerItem)

    fun onStickerDragFinished(sticker: StickerItem)

    fun onStickerTouchedDown(sticker: StickerItem)

    fun onStickerZoomFinished(sticker: StickerItem)

    fun onStickerFlipped(sticker: StickerItem)

    fun onStickerDoubleTapped(sticker: StickerItem)
}
