package com.dordevan.tamilpostermaker

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * The host's media scanner, as the system has it: each scanned path is reported back to the
 * caller's listener. Robolectric's own one only records the paths, so a screen that waits for the
 * scan (the editor's save) would wait forever. Named in robolectric.properties.
 */
@Implements(MediaScannerConnection::class)
class MediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            Handler(Looper.getMainLooper()).post { paths.forEach { callback?.onScanCompleted(it, Uri.fromFile(File(it))) } }
        }
    }
}
