// Stand-in for the AndroidDownloader library's download manager: fetches each URL to its file with OkHttp.
package app.downloader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import app.downloaderror.DownloadException
import app.downloadrequest.DownloadRequest
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadHandler(context: Context) {

    val context: Context = context.applicationContext ?: context

    // Requests queued or running; a finished one is taken out.
    val downloadInfoList: MutableList<DownloadRequest> = ArrayList()

    val downloadingList: MutableList<DownloadRequest>
        get() = downloadInfoList

    // Running downloads by id.
    val taskMap: MutableMap<String?, DownloadRequest> = java.util.Collections.synchronizedMap(HashMap())

    val dbHelper = DownloadDatabase(this.context)

    // Told when a download is removed: its listener hears nothing more.
    val observer = object : RemovalObserver {
        override fun onDownloadRemoved(info: DownloadRequest) {
            info.downloadListener = null
        }
    }

    interface RemovalObserver {
        fun onDownloadRemoved(info: DownloadRequest)
    }

    /** The download records: one row per download and its thread rows. */
    class DownloadDatabase(context: Context) : SQLiteOpenHelper(context, "download_info.db", null, 1) {
        val database: SQLiteDatabase
            get() = writableDatabase

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE download_info (_id TEXT PRIMARY KEY, uri TEXT, path TEXT, status INTEGER)")
            db.execSQL("CREATE TABLE download_thread_info (_id INTEGER PRIMARY KEY, downloadInfoId TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    private val executor: ExecutorService = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Writes to a ".part" file beside the target and renames it at the end, so a failed download
     * leaves no half file under the real name.
     */
    fun download(info: DownloadRequest) {
        val uri = info.uri ?: throw app.downloaderror.InvalidRequestException("uri cannot be null.")
        val path = info.path ?: throw app.downloaderror.InvalidRequestException("path cannot be null.")
        taskMap[info.id] = info
        post { info.downloadListener?.onStart() }
        executor.execute {
            val target = File(path)
            val part = File(path + ".part")
            try {
                target.parentFile?.mkdirs()
                // A client per download picks up the proxy setting in force when it starts.
                OkHttpClient().newCall(Request.Builder().url(uri).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw DownloadException(response.code, "download failed: HTTP ${response.code} for $uri")
                    }
                    val body = response.body ?: throw DownloadException(response.code, "empty response for $uri")
                    info.size = body.contentLength()
                    info.progress = 0
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var lastReport = 0L
                            while (true) {
                                if (info.status == 7) break
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                info.progress += read
                                if (info.progress - lastReport >= 65536) {
                                    lastReport = info.progress
                                    val progress = info.progress
                                    post { info.downloadListener?.onDownloading(progress, info.size) }
                                }
                            }
                        }
                    }
                }
                if (info.status == 7) {
                    part.delete()
                    finish(info)
                    return@execute
                }
                if (target.exists()) target.delete()
                if (!part.renameTo(target)) {
                    throw DownloadException(0, "cannot move the download to $path")
                }
                finish(info)
                post {
                    info.downloadListener?.onDownloading(info.progress, info.size)
                    info.downloadListener?.onDownloadSuccess()
                }
            } catch (e: DownloadException) {
                part.delete()
                finish(info)
                post { info.downloadListener?.onDownloadFailed(e) }
            } catch (e: IOException) {
                part.delete()
                finish(info)
                val error = DownloadException(0, e.message, e)
                post { info.downloadListener?.onDownloadFailed(error) }
            }
        }
    }

    private fun finish(info: DownloadRequest) {
        synchronized(downloadInfoList) {
            downloadInfoList.remove(info)
        }
        taskMap.remove(info.id)
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    companion object {
        @JvmField
        var instance: DownloadHandler? = null
    }
}
