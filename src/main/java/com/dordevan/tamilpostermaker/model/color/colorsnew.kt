/*
 * Wraps the JSON colors array as a list of Color entries.
 */
package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName

data class colorsnew(
    @SerializedName("colors") var colors: List<Color>
)
