package collections

typealias ArrayBackedDeque = kotlin.collections.ArrayDeque<Any?>
