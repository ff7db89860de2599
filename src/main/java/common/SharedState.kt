/*
 * Holds one nullable value that Java reads as a static property.
 */
package common

object SharedState {
    @JvmStatic
    var value: Any? = null
}
