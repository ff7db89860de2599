/*
 * Category response holding three lists of the same CategoryList shape, keyed "invitation",
 * "poster" and "thumbnail", plus message and status.
 */
package com.dordevan.tamilpostermaker.model.category

import com.google.gson.annotations.SerializedName as JsonName

data class Category(
    @JsonName("invitation")
    val invitation: List<CategoryList>,
    @JsonName("message")
    val message: String,
    @JsonName("poster")
    val poster: List<CategoryList>,
    @JsonName("status")
    val status: Int,
    @JsonName("thumbnail")
    val thumbnail: List<CategoryList>
)
