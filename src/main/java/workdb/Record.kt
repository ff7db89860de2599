package workdb

/**
 * One row: first and second fill the two columns of the adapter's table.
 */
class Record(@JvmField val first: String, @JvmField val second: Any?)
