/*
 * Decodes an image resource into a bitmap; null if it cannot be decoded.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    @JvmStatic
    fun loadBitmap(context: Context, resId: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)
}
