/*
 * Starts active; close clears the flag, and nothing here sets it back.
 */
package state

class Transport {
    var isActive = true
        private set

    fun close() {
        isActive = false
    }
}
