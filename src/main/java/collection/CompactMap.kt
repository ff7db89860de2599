package collection

typealias CompactMap = androidx.collection.ArrayMap<Any?, Any?>
