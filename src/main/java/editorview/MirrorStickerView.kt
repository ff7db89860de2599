package editorview

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

// A sticker whose image (mirroredView) can be flipped about its vertical axis.
class MirrorStickerView(context: Context) : RelativeLayout(context) {
    val mirroredView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
