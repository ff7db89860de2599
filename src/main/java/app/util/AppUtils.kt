package app.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {
    /**
     * Creates an empty, uniquely named JPEG file in the app's pictures folder for the camera to
     * write into.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * The sign-in flow's application context (AuthUI's); fails when no AuthUI instance was made
     * yet.
     */
    @JvmStatic
    fun authUiContext(): Context = d2.d_2.g
}
