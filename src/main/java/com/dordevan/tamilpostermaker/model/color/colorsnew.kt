package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName as b_2

/**
 * colors is non-nullable with no default, so it must be given at construction.
 */
data class colorsnew(
    @b_2("colors") var colors: List<Color>
)
