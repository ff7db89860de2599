/*
 * Pairs a colour's hex string with its name, both mapped from JSON.
 */
package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName

data class colorsItem(

    @SerializedName("hex") var hex: String,
    @SerializedName("name") var name: String,

    )
