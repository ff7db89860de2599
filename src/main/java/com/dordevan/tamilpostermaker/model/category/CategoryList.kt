/*
 * One category entry as Gson decodes it; every value, including the id and creation time, is kept
 * as an unparsed string.
 */
package com.dordevan.tamilpostermaker.model.category

import com.google.gson.annotations.SerializedName as JsonName

data class CategoryList(
    @JsonName("category_id")
    val categoryId: String,
    @JsonName("category_name")
    val categoryName: String,
    @JsonName("type")
    val type: String,

    @JsonName("created_at")
    val created_at: String,

    @JsonName("language")
    val language: String,

)
