package parsing

import java.nio.ByteBuffer

object MetadataReader {
    /**
     * A read-only view from the start of the mapped font, for MetadataRepo to parse.
     */
    @JvmStatic
    fun read(buffer: ByteBuffer): ByteBuffer {
        val view = buffer.duplicate()
        view.rewind()
        return view
    }
}
