package app.store

typealias ReviewHelper = reviewholder.ReviewManagerHolder
