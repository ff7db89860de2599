// Stand-in for the AndroidDownloader library's error for a request without a URL or path.
package app.downloaderror

class InvalidRequestException(message: String) : DownloadException(0, message)
