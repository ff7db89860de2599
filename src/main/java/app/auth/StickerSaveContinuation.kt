/*
 * Draws a StickerView into an ARGB bitmap and rescales it to the width and height at indexes 2 and
 * 3 of TemplateManager.imageSize, halved when halfSize is set. It may stamp a watermark, then
 * writes the result as PNG to file and has the media scanner index it on the main thread, which
 * passes the path to callback.
 */
package app.auth

import app.util.PosterUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveStickerToFile(
    view: StickerView,
    halfSize: Boolean,
    activity: MainActivity,
    file: File,
    callback: (String) -> Unit
) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val scaledBitmap: Bitmap
    if (halfSize) {
        val sizes = TemplateManager.imageSize
        // Integer division: a width of 1080 gives 540, and 1081 also gives 540.
        val scaledWidth = (sizes[2] as Number).toInt() / 2
        val latestSizes = TemplateManager.imageSize
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, (latestSizes[3] as Number).toInt() / 2, true)
    } else {
        val sizes = TemplateManager.imageSize
        val scaledWidth = (sizes[2] as Number).toInt()
        val latestSizes = TemplateManager.imageSize
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, (latestSizes[3] as Number).toInt(), true)
    }
    val loading = TemplateManager.showWatermark
    // The watermark is stamped only on full-size output, even when showWatermark is set.
    if (loading && !halfSize) {
        PosterUtils.stampWatermark(scaledBitmap, activity)
    }
    try {
        FileOutputStream(file).use { stream ->
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }
    } catch (e: Exception) {
        // A write failure is only printed; the scan and callback still run.
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(file.toString()),
            null,
            MediaScanCompletedListener(callback)
        )
    }
}
