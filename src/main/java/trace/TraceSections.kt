/*
 * Opens and closes named trace sections; each begin needs a matching end on the same thread.
 */
package trace

import androidx.core.os.TraceCompat

object TraceSections {
    @JvmStatic
    fun begin(name: String) {
        TraceCompat.beginSection(name)
    }

    @JvmStatic
    fun end() {
        TraceCompat.endSection()
    }
}
