/*
 * Describes a poster template: layers, image size, background image and display metrics, all
 * nullable and read through Gson keys that differ in case, like Image_width.
 */
package com.dordevan.tamilpostermaker.model

import com.google.gson.annotations.SerializedName as JsonKey
import androidx.annotation.Keep

@Keep
data class Template(
    @JsonKey("layer")
    var layer: List<Layer>? = null,
    @JsonKey("Image_width")
    var image_width: Int? = null,
    @JsonKey("Image_height")
    var image_height: Int? = null,
    @JsonKey("bgimage")
    var bgimage: String? = null,
    @JsonKey("displayWidthPixels")
    var displayWidthPixels: Float? = null,
    @JsonKey("displayDensity")
    var displayDensity: Float? = null




)
