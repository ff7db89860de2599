package com.dordevan.tamilpostermaker.NewSticker.View

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit field whose text size shrinks, down to minTextSize, as the typed text stops fitting, and
 * grows back up to the size it was given.
 */
class AutoFitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Twelve scaled pixels converted to pixels with the current display metrics, so it matches the
     * pixel unit of textSize.
     */
    var minTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)

    /**
     * Read once at construction, after the superclass has applied any XML text size; later
     * setTextSize calls don't change this upper bound.
     */
    private val maxTextSize: Float = textSize

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitText(w, h)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Before layout the width is zero, so the guard in fitText returns early on calls made
        // during construction.
        fitText(width, height)
    }

    private fun fitText(width: Int, height: Int) {
        // Compound padding covers both padding and drawables, leaving only the text area.
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        val availableHeight = height - compoundPaddingTop - compoundPaddingBottom
        // With narrow bounds, for example width 100 and compound padding 120, the result is -20
        // and no fitting runs.
        if (availableWidth <= 0 || availableHeight <= 0 || text.isNullOrEmpty()) {
            return
        }
        TextFit.fit(this, availableWidth, availableHeight, minTextSize, maxTextSize)
    }
}
