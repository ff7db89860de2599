/*
 * Gson decodes a response into this class: Hit items under hits, plus the total and totalHits
 * counts.
 */
package com.dordevan.tamilpostermaker.model.pixabay

import com.google.gson.annotations.SerializedName

data class Pixabay(
    @SerializedName("hits")
    var hits: List<Hit>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("totalHits")
    var totalHits: Int
)
