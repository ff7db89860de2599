package com.dordevan.tamilpostermaker.model.pixabay

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is non-null with no default, so each value must be supplied at construction. Each
 * annotation string equals its property name, except userId, which carries "user_id".
 */
data class Hit(
    @b_2("comments")
    var comments: Int,
    @b_2("downloads")
    var downloads: Int,
    @b_2("fullHDURL")
    var fullHDURL: String,
    @b_2("id")
    var id: Int,
    @b_2("imageHeight")
    var imageHeight: Int,
    @b_2("imageSize")
    var imageSize: Int,
    @b_2("imageURL")
    var imageURL: String,
    @b_2("imageWidth")
    var imageWidth: Int,
    @b_2("largeImageURL")
    var largeImageURL: String,
    @b_2("likes")
    var likes: Int,
    @b_2("pageURL")
    var pageURL: String,
    @b_2("previewHeight")
    var previewHeight: Int,
    @b_2("previewURL")
    var previewURL: String,
    @b_2("previewWidth")
    var previewWidth: Int,
    @b_2("tags")
    var tags: String,
    @b_2("type")
    var type: String,
    @b_2("user")
    var user: String,
    @b_2("user_id")
    var userId: Int,
    @b_2("userImageURL")
    var userImageURL: String,
    @b_2("views")
    var views: Int,
    @b_2("webformatHeight")
    var webformatHeight: Int,
    @b_2("webformatURL")
    var webformatURL: String,
    @b_2("webformatWidth")
    var webformatWidth: Int
)
