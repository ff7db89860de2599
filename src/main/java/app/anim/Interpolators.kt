/*
 * Makes cubic Bézier easing curves from two control points between fixed ends (0,0) and (1,1).
 */
package app.anim

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

object Interpolators {
    @JvmStatic
    fun cubicBezier(x1: Float, y1: Float, x2: Float, y2: Float): Interpolator =
        PathInterpolatorCompat.create(x1, y1, x2, y2)
}
