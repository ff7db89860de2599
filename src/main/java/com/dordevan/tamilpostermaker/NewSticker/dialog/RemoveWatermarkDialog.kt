/*
 * Builds a two-item list dialog; a tap closes it and, when listener is set, passes it the dialog
 * with a code for the item.
 */
package com.dordevan.tamilpostermaker.NewSticker.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Offers the two ways to save without the watermark. listener hears which: WATCH_AD or GO_PRO.
 */
class RemoveWatermarkDialog : DialogFragment() {

    companion object {
        const val WATCH_AD = 0
        const val GO_PRO = 1
    }

    @JvmField
    var listener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("Remove Watermark")
            .setItems(arrayOf("Watch AD", "Go Pro")) { dialog, which ->
                dialog.dismiss()
                // Codes equal item positions: tapping Go Pro, position 1, sends GO_PRO; with
                // listener null the tap only closes the dialog.
                listener?.onClick(dialog, if (which == 0) WATCH_AD else GO_PRO)
            }
            .create()
    }
}
