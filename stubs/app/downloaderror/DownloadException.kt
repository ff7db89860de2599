// Stand-in for the AndroidDownloader library's download error.
package app.downloaderror

/**
 * code is the HTTP status when the server refused the file, else 0.
 */
open class DownloadException(val code: Int, message: String?, cause: Throwable? = null) :
    RuntimeException(message, cause)
