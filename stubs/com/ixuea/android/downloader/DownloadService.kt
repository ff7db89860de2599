// Stand-in for the AndroidDownloader library's (com.ixuea.android.downloader) download service.
package com.ixuea.android.downloader

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.downloader.DownloadHandler

/**
 * Keeps the shared download manager while downloads run; it does no work of its own.
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    companion object {
        @JvmField
        var a: DownloadHandler? = null
    }
}
