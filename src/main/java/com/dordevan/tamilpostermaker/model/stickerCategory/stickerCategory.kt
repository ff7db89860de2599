/*
 * Holds a list of StickerCategoryItem values alongside an integer status.
 */
package com.dordevan.tamilpostermaker.model.stickerCategory

data class stickerCategory(
    val categories: List<StickerCategoryItem>,
    val status: Int
)
