/*
 * Wraps a list of Font entries together with a text message and an integer status.
 */
package com.dordevan.tamilpostermaker.model.Font

data class FontItem(
    val data: List<Font>,
    val message: String,
    val status: Int
)
