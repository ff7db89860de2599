package sticker;

/**
 * Told by the StickerView about what the user did to its stickers. getTarget is the screen that
 * listens.
 */
public interface StickerOperationListener {

    Object getTarget();

    void onStickerAdded(StickerItem sticker);

    void onStickerClicked(StickerItem sticker);

    void onStickerDeleted(StickerItem sticker);

    void onStickerDragFinished(StickerItem sticker);

    void onStickerTouchedDown(StickerItem sticker);

    void onStickerZoomFinished(StickerItem sticker);

    void onStickerFlipped(StickerItem sticker);

    void onStickerDoubleTapped(StickerItem sticker);
}
