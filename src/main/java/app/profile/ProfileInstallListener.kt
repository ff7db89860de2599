/*
 * Callbacks for a compressed profile and for a result code with data.
 */
package app.profile

interface ProfileInstallListener {
    fun onProfileCompressed()
    fun onResultReceived(code: Int, data: Any?)
}
