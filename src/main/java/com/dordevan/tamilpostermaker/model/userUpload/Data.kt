/*
 * One uploaded template entry, with its id and aspect ratio held as strings.
 */
package com.dordevan.tamilpostermaker.model.userUpload

data class Data(
    val app_type: String,
    val aspect_ratio: String,
    val created_at: String,
    val id: String,
    val template_name: String
)
