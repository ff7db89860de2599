package metadata

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

/**
 * The emoji metadata read from a font file, with the typeface that draws it.
 */
class EmojiMetadataRepo(@JvmField val typeface: Typeface, buffer: ByteBuffer) {
    @JvmField
    val repo: MetadataRepo = MetadataRepo.create(typeface, buffer)
}
