/*
 * Routes a dialog click to one of three actions chosen by kind: confirming TemplateManager's
 * alert, opening a crop source chosen by the clicked item, or resetting ManualTalneDorActivity's
 * drawing to its original bitmap.
 */
package app.auth

import android.content.DialogInterface
import com.canhub.cropper.CropImageActivity
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity

/**
 * The type of target depends on kind: 0 needs TemplateManager, 1 a source-opening function,
 * anything else ManualTalneDorActivity. A mismatch throws ClassCastException.
 */
class DialogOptionClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                (target as TemplateManager).utilityAlert.onConfirm()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val openSource = target as (CropImageActivity.Source) -> Unit
                // Item index 0 picks the camera; any other value, including the negative button
                // constants, picks the gallery.
                openSource.invoke(if (which == 0) CropImageActivity.Source.CAMERA else CropImageActivity.Source.GALLERY)
            }
            else -> {
                // Redraws the original bitmap and resets the working copy
                val activity = target as ManualTalneDorActivity
                ManualTalneDorActivity.sourceBitmap
                activity.prepareReset()
                // Painting the original over the canvas wipes every stroke before the working copy
                // is rebuilt.
                activity.canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null)
                val bitmap = activity.editedBitmap
                if (bitmap != null) {
                    bitmap.recycle()
                    activity.editedBitmap = null
                }
                val original = activity.originalBitmap
                // The copy is mutable, so later edits never touch originalBitmap; the old copy was
                // recycled above to free its pixels first.
                activity.editedBitmap = original.copy(original.config, true)
                activity.drawingView.invalidate()
                // Undo, redo and isModified are cleared so the reset drawing reads as unedited.
                activity.undoButton.setEnabled(false)
                activity.redoButton.setEnabled(false)
                activity.isModified = false
            }
        }
    }
}
