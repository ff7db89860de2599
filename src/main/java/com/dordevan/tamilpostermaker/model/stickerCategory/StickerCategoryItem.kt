/*
 * Immutable value pairing a string id with a string name.
 */
package com.dordevan.tamilpostermaker.model.stickerCategory

data class StickerCategoryItem(
    val id: String,
    val name: String
)
