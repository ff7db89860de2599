package com.dordevan.tamilpostermaker.NewSticker.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows a picked image and asks what to do with it: add it to the design as it is, or crop it
 * first. The choice goes to callback as ACTION_ADD or ACTION_CROP.
 */
class PickedImageActionFragment(
    val requestId: Int,
    val bitmap: Bitmap?,
    val callback: (Int) -> Unit
) : DialogFragment() {

    companion object {
        const val ACTION_ADD = 0
        const val ACTION_CROP = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val preview = ImageView(requireContext())
        preview.adjustViewBounds = true
        preview.setImageBitmap(bitmap)
        return AlertDialog.Builder(requireContext())
            .setView(preview)
            .setPositiveButton("Add") { dialog, _ ->
                dialog.dismiss()
                callback.invoke(ACTION_ADD)
            }
            .setNeutralButton("Crop") { dialog, _ ->
                dialog.dismiss()
                callback.invoke(ACTION_CROP)
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
