package com.dordevan.tamilpostermaker.model.mainTemplate

/**
 * All fields default to null; tempId is a String rather than a number.
 */
data class templateCount(
    var downloadCount: Long? = null,
    var viewCount: Long? = null,
    var tempId: String? = null
)
