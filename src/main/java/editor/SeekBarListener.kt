/*
 * Each listener is tied to one slider by kind and applies its progress to the sticker selected on
 * the canvas, then redraws. fromUser is not checked, so progress set from code is applied too.
 */
package editor

import android.widget.SeekBar
import com.dordevan.tamilpostermaker.UI.MainActivity
import sticker.ImageSticker
import sticker.TextSticker

/**
 * Applies a slider to the selected sticker: kind 0 opacity (of text or image), 1 letter spacing,
 * 2 shadow radius and 3 stroke width (text only).
 */
class SeekBarListener(val activity: MainActivity, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val sticker = activity.binding.stickerView.currentSticker ?: return
        when (kind) {
            0 -> {
                // Scales to 0..255 with integer division, so progress 50 of max 100 gives 127; a
                // max of 0 falls back to fully opaque.
                val alpha = if (seekBar.max > 0) progress * 255 / seekBar.max else 255
                if (sticker is TextSticker) {
                    sticker.textAlpha = alpha
                } else if (sticker is ImageSticker) {
                    sticker.alpha = alpha
                }
            }
            1 -> if (sticker is TextSticker) {
                // Progress is in hundredths of an em, so 25 becomes 0.25, and the fill and stroke
                // paints get the same spacing.
                sticker.textPaint.letterSpacing = progress / 100f
                sticker.strokePaint.letterSpacing = progress / 100f
                sticker.resizeText()
            }
            2 -> if (sticker is TextSticker) {
                sticker.p(progress.toFloat())
            }
            else -> if (sticker is TextSticker) {
                sticker.q(progress)
            }
        }
        // Runs for every kind, even when the selected sticker's type matched no branch.
        activity.binding.stickerView.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
