package com.dordevan.tamilpostermaker.model.color

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds rgb as a raw string; nothing here checks its format.
 */
data class Color(
    @b_2("rgb") var rgb: String,

    )
