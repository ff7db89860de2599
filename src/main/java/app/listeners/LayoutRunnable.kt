/*
 * Runs one of two size adjustments, chosen by idx. With 0 it copies the background image view's
 * size into the grid overlay; with any other value it sizes the sticker view to the rectangle
 * where the background drawable is drawn.
 */
package app.listeners

import android.graphics.RectF
import com.dordevan.tamilpostermaker.UI.MainActivity

class LayoutRunnable(private val act: MainActivity,private val idx:Int): Runnable {
    override fun run() {
        when(idx){
            0->{
                // A view's width and height read 0 until it has been laid out, so real sizes
                // appear only after a layout pass.
                val width = act.binding.bgImageview.width
                val height = act.binding.bgImageview.height

                val gridView = act.binding.gridOverlayView
                gridView.contentWidth = width
                gridView.contentHeight = height
                gridView.invalidate()
            }
            else->{
                val imageView = act.binding.bgImageview
                val drawable = imageView.drawable

                val rect: RectF = if (drawable == null) {
                    // With no drawable, the empty RectF makes the sticker view 0 by 0.
                    RectF()
                } else {
                    val m = imageView.imageMatrix
                    val d = drawable.bounds
                    val srcRect = RectF(d)
                    // The image matrix maps the drawable's bounds into view pixels. For example,
                    // 1000x500 bounds under a 0.5 scale give a 500x250 rect.
                    m.mapRect(srcRect)
                    srcRect
                }

                // Size the sticker view to the area in which the background image is drawn.
                act.binding.stickerView.layoutParams.width = rect.width().toInt()
                act.binding.stickerView.layoutParams.height = rect.height().toInt()
                // Changing layoutParams fields alone does not relayout the view, so requestLayout
                // is needed for the new size to take effect.
                act.binding.stickerView.requestLayout()
            }
        }
    }
}
