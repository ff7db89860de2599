/*
 * Models one Gson-decoded template entry; every JSON field stays a string, and two Boolean
 * properties are derived from the raw flag strings.
 */
package com.dordevan.tamilpostermaker.model.NewTemplate

import com.google.gson.annotations.SerializedName as JsonName

data class Data(
    @JsonName("category_id")
    val categoryId: String,
    @JsonName("category_name")
    val categoryName: String,
    @JsonName("created_at")
    val createdAt: String,
    @JsonName("download_count")
    val downloadCount: String,
    @JsonName("id")
    val id: String,
    @JsonName("is_approved")
    val isApproved: String,
    @JsonName("is_pro")
    val isProString: String,

    @JsonName("template_name")
    val templateName: String,
    @JsonName("template_type")
    val templateTypeString: String,
    @JsonName("view_count")
    val viewCount: String
){
    /**
     * Computed on each read: only the exact string "1" is true; "0", "true" or anything else gives
     * false.
     */
    val isPro: Boolean
        get() = isProString == "1"
    val templateType : Boolean
    get() = templateTypeString == "1"

}
