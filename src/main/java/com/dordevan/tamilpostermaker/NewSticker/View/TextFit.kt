package com.dordevan.tamilpostermaker.NewSticker.View

import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView

/**
 * The largest text size between minSize and maxSize at which the view's text, wrapped to width,
 * stays within height.
 */
internal object TextFit {
    fun fit(view: TextView, width: Int, height: Int, minSize: Float, maxSize: Float) {
        val paint = TextPaint(view.paint)
        var low = minSize
        var high = maxSize
        while (high - low > 0.5f) {
            val mid = (low + high) / 2f
            paint.textSize = mid
            val layout = StaticLayout(view.text, paint, width, android.text.Layout.Alignment.ALIGN_NORMAL,
                view.lineSpacingMultiplier, view.lineSpacingExtra, view.includeFontPadding)
            if (layout.height <= height) {
                low = mid
            } else {
                high = mid
            }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, low)
    }
}
