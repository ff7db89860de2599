/*
 * Holds one font entry: only file_name must be given, and isPro is true unless set otherwise.
 */
package com.dordevan.tamilpostermaker.model.Font

data class Font(


    val category_id: String? = null,
    val created_at: String? = null,
    var file_name: String,
    var file_path: String? = null,
    val id: String? = null,
    var islocalFile: Boolean = false,
    var isPro: Boolean = true
)
