package com.dordevan.tamilpostermaker.model.mainTemplate

/**
 * All fields default to null; tempId is a String rather than a number. Serializable, so a
 * templateCountList can write it to a Parcel.
 */
data class templateCount(
    var downloadCount: Long? = null,
    var viewCount: Long? = null,
    var tempId: String? = null
) : java.io.Serializable
