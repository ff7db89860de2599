package zoom

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Moves the pan of a fling: axis 0 sets translateX, any other axis translateY, to the value it had
 * when the fling started plus the distance flung so far.
 */
class TranslateUpdateListener(val helper: ZoomHelper, val startTranslate: Float, val axis: Int) :
    DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
        if (axis == 0) {
            helper.translateX = startTranslate + value
        } else {
            helper.translateY = startTranslate + value
        }
        helper.updateMatrix()
        helper.updateInverseMatrix()
        helper.view.invalidate()
    }
}
