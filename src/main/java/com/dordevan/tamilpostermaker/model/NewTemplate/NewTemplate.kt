/*
 * Top-level template response: the entries under "data" plus a message string and integer status.
 */
package com.dordevan.tamilpostermaker.model.NewTemplate

import com.google.gson.annotations.SerializedName as JsonName

data class NewTemplate(
    @JsonName("data")
    val data: List<Data>,
    @JsonName("message")
    val message: String,
    @JsonName("status")
    val status: Int
)
