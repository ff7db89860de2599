/*
 * Memory-maps the content at uri into a ByteBuffer through TypefaceCompatUtil.mmap without a
 * cancellation signal; the return type allows null.
 */
package files

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object BufferUtils {
    @JvmStatic
    fun mapUri(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
