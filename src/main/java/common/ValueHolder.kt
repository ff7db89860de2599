package common

/**
 * Holds one value that the holder's user reads back through value.
 */
open class ValueHolder(@JvmField var value: Any?)
