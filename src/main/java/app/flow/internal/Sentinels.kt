/*
 * NO_VALUE is a unique object marking a missing value, distinct from null.
 */
package app.flow.internal

object Sentinels {
    @JvmField
    val NO_VALUE = Any()
}
