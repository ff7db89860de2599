/*
 * Wraps a JSON response holding a mutable effects list plus message and success strings, all
 * nullable.
 */
package com.dordevan.tamilpostermaker.model.mainTemplate

import com.google.gson.annotations.SerializedName

data class MainTemplateList(
    @SerializedName("Effects_list") var effects_list: MutableList<Effects>? = null,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("Success") var success: String? = null
)
