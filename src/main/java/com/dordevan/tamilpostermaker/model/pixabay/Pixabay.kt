package com.dordevan.tamilpostermaker.model.pixabay

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing here ties the size of hits to total or totalHits.
 */
data class Pixabay(
    @b_2("hits")
    var hits: List<Hit>,
    @b_2("total")
    var total: Int,
    @b_2("totalHits")
    var totalHits: Int
)
