/*
 * Forwards a finished media scan to a callback, passing only the scanned path and dropping the
 * Uri.
 */
package app.auth

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCompletedListener(
    val callback: (String) -> Unit
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String, uri: Uri?) {
        callback(path)
    }
}
