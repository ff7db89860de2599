package com.dordevan.tamilpostermaker.NewSticker.dialog

/**
 * Where a picked image should come from, as PickFromFragment asks: pickFromCamera the camera,
 * pickFromGallery the gallery.
 */
interface PickFromListener {
    fun pickFromCamera()

    fun pickFromGallery()
}
