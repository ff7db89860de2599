/*
 * Holds one colour as a single rgb string mapped by Gson.
 */
package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName

data class Color(
    @SerializedName("rgb") var rgb: String,

    )
