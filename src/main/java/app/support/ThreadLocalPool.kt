package app.support

import android.graphics.Path
import android.graphics.PathMeasure

/**
 * One reusable object per thread: kind 3 a PathMeasure, 4 and 5 a Path, 6 a float[4].
 */
class ThreadLocalPool(@JvmField val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = when (kind) {
        3 -> PathMeasure()
        4, 5 -> Path()
        else -> FloatArray(4)
    }
}
