/*
 * Wraps a list of Data records with a message and integer status.
 */
package com.dordevan.tamilpostermaker.model.stickerCategory.Stickers

data class Stickers(
    val data: List<Data>,
    val message: String,
    val status: Int
)
