package app.support

import androidx.core.os.TraceCompat

object Trace {
    /**
     * Marks a point in the path work as an empty trace section.
     */
    @JvmStatic
    fun mark() {
        TraceCompat.beginSection("PathUtils")
        TraceCompat.endSection()
    }
}
