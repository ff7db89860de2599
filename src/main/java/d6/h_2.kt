package d6

// The saved back-stack states NavController's pop callback fills: a Kotlin ArrayDeque.
typealias h_2 = kotlin.collections.ArrayDeque<Any?>
