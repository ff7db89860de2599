/*
 * Makes a sticker current in MainActivity when clicked, in one of two modes fixed by the
 * constructor used. Mode 0 selects the sticker on the sticker view, then hides the main tools for
 * a TextSticker and shows them otherwise. Mode 1 passes the sticker to
 * MainActivity.setCurrentSticker with a flag opposite to its lock state.
 */
package adapters

import android.view.View
import utils.FontModeListener
import com.dordevan.tamilpostermaker.UI.MainActivity
import sticker.StickerItem
import sticker.TextSticker

class StickerClickListener : View.OnClickListener {

    val type: Int
    val sticker: StickerItem
    val callback: FontModeListener

    /**
     * With the sticker first, type is 1, the lock path; only argument order tells the two
     * constructors apart.
     */
    constructor(sticker: StickerItem, callback: MainActivity) {
        type = 1
        this.sticker = sticker
        this.callback = callback
    }

    constructor(callback: MainActivity, sticker: StickerItem) {
        type = 0
        this.callback = callback
        this.sticker = sticker
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val listenerCallback = callback as MainActivity
                val sticker = this.sticker
                listenerCallback.binding.stickerView.setCurrentSticker(sticker)
                if (sticker is TextSticker) {
                    listenerCallback.setMainToolsGone(true)
                    return
                }
                listenerCallback.setMainToolsVisible(true)
            }

            else -> {
                val sticker = this.sticker
                val listenerCallback = callback
                // The flag passed is the inverse of isLocked, so the lock icon switches the lock: a
                // locked sticker gets false, an unlocked one gets true.
                if (sticker.isLocked) {
                    (listenerCallback as MainActivity).setCurrentSticker(sticker, false)
                } else {
                    (listenerCallback as MainActivity).setCurrentSticker(sticker, true)
                }
            }
        }
    }
}
