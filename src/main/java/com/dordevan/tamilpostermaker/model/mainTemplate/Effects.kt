package com.dordevan.tamilpostermaker.model.mainTemplate

/**
 * Every field is nullable and defaults to null, so an instance with no values is valid.
 */
data class Effects(
    var Category_id: Int? = null,
    var Category_name: String? = null,
    var Effect_name: String? = null,
    var Is_pro: Boolean? = null,
    var preview_image: String? = null,
    var downloadCount: Long? = null,
    var clickCount: Long? = null,
    var created_date: String? = null
)
