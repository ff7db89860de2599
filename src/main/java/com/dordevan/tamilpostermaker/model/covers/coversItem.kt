/*
 * Describes a cover from JSON by filename, name, width and height, plus a nullable count starting
 * at 0.
 */
package com.dordevan.tamilpostermaker.model.covers

import com.google.gson.annotations.SerializedName

data class coversItem(
    @SerializedName("filename") var filename: String,
    @SerializedName("height") var height: Int,
    @SerializedName("name") var name: String,
    @SerializedName("width") var width: Int,
    var count: Long? = 0
)
