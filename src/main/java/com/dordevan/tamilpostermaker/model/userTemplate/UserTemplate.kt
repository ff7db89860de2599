/*
 * Holds one page of userUploadData entries with page counters, message and status.
 */
package com.dordevan.tamilpostermaker.model.userTemplate

import androidx.annotation.Keep

@Keep
data class UserTemplate(
    val current_page: Int,
    val data: List<userUploadData>,
    val message: String,
    val status: Int,
    val total_pages: Int
)
