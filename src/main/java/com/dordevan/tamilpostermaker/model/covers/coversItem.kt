package com.dordevan.tamilpostermaker.model.covers

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only count is nullable with a default of 0, so it may be omitted at construction.
 */
data class coversItem(
    @b_2("filename") var filename: String,
    @b_2("height") var height: Int,
    @b_2("name") var name: String,
    @b_2("width") var width: Int,
    var count: Long? = 0
)
