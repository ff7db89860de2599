package app.sticker

/**
 * Reads an image header byte by byte, big-endian. A read past the end throws
 * EndOfStreamException.
 */
interface ByteReader {
    fun readUnsignedShort(): Int

    fun readByte(): Short

    fun read(byteCount: Int, destinationArray: ByteArray): Int

    fun skip(byteCount: Long): Long
}
