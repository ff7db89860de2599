/*
 * Describes one template effect. Gson maps its category, name and pro flag from capitalised JSON
 * keys, and the preview, counts and date from their own field names. Every field is nullable.
 */
package com.dordevan.tamilpostermaker.model.mainTemplate

import com.google.gson.annotations.SerializedName

data class Effects(
    @SerializedName("Category_id") var category_id: Int? = null,
    @SerializedName("Category_name") var category_name: String? = null,
    @SerializedName("Effect_name") var effect_name: String? = null,
    @SerializedName("Is_pro") var is_pro: Boolean? = null,
    var preview_image: String? = null,
    var downloadCount: Long? = null,
    var clickCount: Long? = null,
    var created_date: String? = null
)
