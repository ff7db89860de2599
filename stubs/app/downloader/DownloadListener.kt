// Stand-in for the AndroidDownloader library's download callbacks; all run on the main thread.
package app.downloader

import app.downloaderror.DownloadException

interface DownloadListener {
    fun onStart()

    fun onDownloading(progress: Long, size: Long)

    fun onDownloadSuccess()

    fun onDownloadFailed(e: DownloadException)
}
