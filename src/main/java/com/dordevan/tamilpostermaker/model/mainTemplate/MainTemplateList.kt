package com.dordevan.tamilpostermaker.model.mainTemplate

/**
 * Success is a String, not a Boolean, and every field defaults to null.
 */
data class MainTemplateList(
    var Effects_list: List<Effects>? = null,
    var Message: String? = null,
    var Success: String? = null
)
