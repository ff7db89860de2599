package zoom

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Forgets a finished fling: axis 0 the one along x, any other axis the one along y.
 */
class AnimationEndListener(val helper: ZoomHelper, val axis: Int) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (axis == 0) {
            helper.flingAnimX = null
        } else {
            helper.flingAnimY = null
        }
    }
}
