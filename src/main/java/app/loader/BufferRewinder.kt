/*
 * Two operations: rewind and return a buffer, and release what is held.
 */
package app.loader

interface BufferRewinder {
    fun rewindBuffer(): Any?
    fun release()
}
