// Stand-in for the AndroidDownloader library's download info (one download: URL, file, listener).
package app.downloadrequest

import app.downloader.DownloadListener

class DownloadRequest {
    var id: String? = null
    var uri: String? = null
    var path: String? = null
    var downloadListener: DownloadListener? = null

    // Bytes written so far and the length the server announced (-1 when it gave none).
    @Volatile
    var progress: Long = 0
    @Volatile
    var size: Long = -1

    // 7 once the download is removed; a running download stops at its next read.
    @Volatile
    var status: Int = 0
}
