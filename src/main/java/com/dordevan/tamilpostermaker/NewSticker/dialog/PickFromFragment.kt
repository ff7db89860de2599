package com.dordevan.tamilpostermaker.NewSticker.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to take the picture with the camera or pick it from the gallery, under title, and
 * hands the answer to listener.
 */
class PickFromFragment(val title: String, val listener: PickFromListener) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(arrayOf("Camera", "Gallery")) { dialog, which ->
                dialog.dismiss()
                if (which == 0) {
                    listener.pickFromCamera()
                } else {
                    listener.pickFromGallery()
                }
            }
            .create()
    }
}
