package adapters

import android.view.View
import com.dordevan.tamilpostermaker.UI.MainActivity
import sticker.StickerItem

/**
 * Clicks in the layer list. The row (activity first) makes its sticker the current one as it is;
 * the lock icon (sticker first) makes it current with its lock switched.
 */
class LayerClickListener private constructor(
    val activity: MainActivity,
    val sticker: StickerItem,
    val toggleLock: Boolean
) : View.OnClickListener {

    constructor(activity: MainActivity, sticker: StickerItem) : this(activity, sticker, false)

    constructor(sticker: StickerItem, activity: MainActivity) : this(activity, sticker, true)

    override fun onClick(v: View?) {
        val lock = if (toggleLock) !sticker.isLocked else sticker.isLocked
        activity.setCurrentSticker(sticker, lock)
    }
}
