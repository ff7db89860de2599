package callbacks

import com.dordevan.tamilpostermaker.UI.MainActivity
import sticker.StickerItem
import sticker.StickerOperationListener
import sticker.TextSticker

/**
 * Keeps the editor in step with its sticker canvas: the layer list follows additions, and a tapped
 * sticker opens the tools that fit it (all of them for text, the image ones otherwise). A double
 * tap on text opens the text editor.
 */
class StickerEventListener(override val target: Any, val kind: Int) : StickerOperationListener {

    override fun onStickerAdded(sticker: StickerItem) {
        (target as MainActivity).refreshStickerList()
    }

    override fun onStickerClicked(sticker: StickerItem) {
        val activity = target as MainActivity
        if (sticker is TextSticker) {
            activity.setMainToolsGone(true)
        } else {
            activity.setMainToolsVisible(true)
        }
        activity.refreshLayerList()
    }

    override fun onStickerDeleted(sticker: StickerItem) {
        val activity = target as MainActivity
        activity.setMainToolsGone(false)
        activity.refreshStickerList()
    }

    override fun onStickerDragFinished(sticker: StickerItem) {}

    override fun onStickerTouchedDown(sticker: StickerItem) {
        (target as MainActivity).refreshLayerList()
    }

    override fun onStickerZoomFinished(sticker: StickerItem) {}

    override fun onStickerFlipped(sticker: StickerItem) {}

    override fun onStickerDoubleTapped(sticker: StickerItem) {
        if (sticker is TextSticker) {
            (target as MainActivity).openTextEditor()
        }
    }
}
