package app.sticker

import java.io.IOException

/**
 * The data ended before a ByteReader had read what was asked.
 */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
