/*
 * Immutable record of six string fields; even is_pro is a String.
 */
package com.dordevan.tamilpostermaker.model.stickerCategory.Stickers

data class Data(
    val category_id: String,
    val category_name: String,
    val created_at: String,
    val file_name: String,
    val id: String,
    val is_pro: String
)
