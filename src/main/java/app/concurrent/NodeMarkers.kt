/*
 * Holds END, a unique object that cannot equal any real value, for use as a marker.
 */
package app.concurrent

object NodeMarkers {
    @JvmField
    val END = Any()
}
