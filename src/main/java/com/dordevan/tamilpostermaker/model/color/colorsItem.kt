package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName as b_2

/**
 * hex and name are separate strings; nothing here ties one to the other.
 */
data class colorsItem(

    @b_2("hex") var hex: String,
    @b_2("name") var name: String,

    )
