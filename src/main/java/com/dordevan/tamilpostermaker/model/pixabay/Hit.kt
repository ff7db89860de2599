/*
 * Holds one image result that Gson decodes from JSON. Each property is bound to its JSON key
 * through @SerializedName, so renaming a Kotlin property does not change which key fills it.
 */
package com.dordevan.tamilpostermaker.model.pixabay

import com.google.gson.annotations.SerializedName

/**
 * The preview, webformat and image sets each pair a URL with a width and height, while
 * largeImageURL and fullHDURL come without dimensions. user_id is the only key whose name differs
 * from its property: it fills userId.
 */
data class Hit(
    @SerializedName("comments")
    var comments: Int,
    @SerializedName("downloads")
    var downloads: Int,
    @SerializedName("fullHDURL")
    var fullHDURL: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("imageHeight")
    var imageHeight: Int,
    @SerializedName("imageSize")
    var imageSize: Int,
    @SerializedName("imageURL")
    var imageURL: String,
    @SerializedName("imageWidth")
    var imageWidth: Int,
    @SerializedName("largeImageURL")
    var largeImageURL: String,
    @SerializedName("likes")
    var likes: Int,
    @SerializedName("pageURL")
    var pageURL: String,
    @SerializedName("previewHeight")
    var previewHeight: Int,
    @SerializedName("previewURL")
    var previewURL: String,
    @SerializedName("previewWidth")
    var previewWidth: Int,
    @SerializedName("tags")
    var tags: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("user")
    var user: String,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("userImageURL")
    var userImageURL: String,
    @SerializedName("views")
    var views: Int,
    @SerializedName("webformatHeight")
    var webformatHeight: Int,
    @SerializedName("webformatURL")
    var webformatURL: String,
    @SerializedName("webformatWidth")
    var webformatWidth: Int
)
