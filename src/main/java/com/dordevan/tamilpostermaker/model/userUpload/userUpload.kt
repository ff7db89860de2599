/*
 * A response that pairs a status code and message with a list of Data entries.
 */
package com.dordevan.tamilpostermaker.model.userUpload

data class userUpload(
    val data: List<Data>,
    val message: String,
    val status: Int
)
