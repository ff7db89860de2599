package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.auth.saveStickerToFile
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Helpers the screens share: system-bar padding, the posters' folder, the watermark, saving the
 * design, the server's dates and the downloaded stickers.
 */
object PosterUtils {
    /**
     * Pads [root] by the system bar insets so the content stays clear of the status and navigation
     * bars; the insets are returned unconsumed for the children.
     */
    @JvmStatic
    fun applySystemBarPadding(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Folder of the saved posters in the shared Pictures folder, so the media scan shows them in
     * the gallery. Created when missing.
     */
    @JvmStatic
    fun postersFolder(): String {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "TamilThumbnail"
        )
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }

    /**
     * Stamps the app's name as a watermark in the bottom right corner of [bitmap], which must be
     * mutable.
     */
    @JvmStatic
    fun stampWatermark(bitmap: Bitmap, context: Context) {
        val label = context.applicationInfo.loadLabel(context.packageManager).toString()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.alpha = 200
        paint.textSize = bitmap.width * 0.035f
        paint.setShadowLayer(paint.textSize / 8f, 0f, 0f, Color.BLACK)
        paint.textAlign = Paint.Align.RIGHT
        val margin = paint.textSize / 2f
        Canvas(bitmap).drawText(label, bitmap.width - margin, bitmap.height - margin, paint)
    }

    /**
     * Saves [view] to [file] on the IO dispatcher; [callback] gets the path once the media scan is
     * done.
     */
    @JvmStatic
    fun saveStickerView(activity: MainActivity, view: StickerView, file: File, halfSize: Boolean, callback: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            saveStickerToFile(view, halfSize, activity, file, callback)
        }
    }

    /**
     * Formats a server timestamp ("2024-05-01 10:20:30", as the backend writes created_at) as
     * "01 May 2024, 10:20 AM"; text in another form is returned unchanged.
     */
    @JvmStatic
    fun formatCreatedAt(createdAt: String?): String {
        if (createdAt == null) return ""
        try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt) ?: return createdAt
            return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            return createdAt
        }
    }

    /**
     * True when the sticker [fileName] is already stored in the app's downloads folder.
     */
    @JvmStatic
    fun isStickerDownloaded(context: Context, fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) return false
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return File(folder, "TamilThumbnail/Stickers/$fileName").exists()
    }
}
