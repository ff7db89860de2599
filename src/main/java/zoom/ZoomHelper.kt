package zoom

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.dynamicanimation.animation.FlingAnimation
import kotlin.math.hypot

/**
 * The pan, zoom and turn state of a ZoomLayout: matrix draws the children, inverseMatrix maps
 * touches back to them. pointers keeps where each finger was at the previous event.
 */
class ZoomHelper(val view: View) {

    /** A point of the gesture. */
    class TouchPoint(@JvmField val x: Float, @JvmField val y: Float)

    var zoomEnabled = true
    var translationEnabled = true
    var scaleEnabled = true
    var rotationEnabled = false
    var flingEnabled = true

    val matrix = Matrix()
    val inverseMatrix = Matrix()
    val points = FloatArray(2)

    var velocityTracker: VelocityTracker? = null
    var flingAnimX: FlingAnimation? = null
    var flingAnimY: FlingAnimation? = null

    var lastX = 0f
    var lastY = 0f
    var lastDistance = 0f
    var translateX = 0f
    var translateY = 0f
    var scale = 1f
    var rotation = 0f

    val pointers = HashMap<Int, TouchPoint>()

    /** Remembers where every finger of ev is, except one that is being lifted. */
    fun recordTouch(ev: MotionEvent) {
        pointers.clear()
        val lifted = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1
        for (i in 0 until ev.pointerCount) {
            if (i != lifted) {
                pointers[ev.getPointerId(i)] = TouchPoint(ev.getX(i), ev.getY(i))
            }
        }
    }

    /** The mean distance of the fingers of ev from (x, y). */
    fun calcDistance(ev: MotionEvent, x: Float, y: Float): Float {
        val lifted = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1
        var sum = 0f
        var count = 0
        for (i in 0 until ev.pointerCount) {
            if (i != lifted) {
                sum += hypot(ev.getX(i) - x, ev.getY(i) - y)
                count++
            }
        }
        return if (count == 0) 0f else sum / count
    }

    /** Scale and rotation about the view's centre, then the pan. */
    fun updateMatrix() {
        val cx = view.width / 2f
        val cy = view.height / 2f
        matrix.setScale(scale, scale, cx, cy)
        matrix.postRotate(rotation, cx, cy)
        matrix.postTranslate(translateX, translateY)
    }

    fun updateInverseMatrix() {
        matrix.invert(inverseMatrix)
    }

    /** A finger went down or up: the gesture goes on from the new centre and spread. */
    fun onPointerChange(ev: MotionEvent) {
        val center = getCenter(ev)
        lastX = center.x
        lastY = center.y
        lastDistance = calcDistance(ev, lastX, lastY)
        recordTouch(ev)
    }

    companion object {
        /** The centre of the fingers of ev, leaving out one that is being lifted. */
        @JvmStatic
        fun getCenter(ev: MotionEvent): TouchPoint {
            val lifted = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) ev.actionIndex else -1
            var x = 0f
            var y = 0f
            var count = 0
            for (i in 0 until ev.pointerCount) {
                if (i != lifted) {
                    x += ev.getX(i)
                    y += ev.getY(i)
                    count++
                }
            }
            return if (count == 0) TouchPoint(ev.x, ev.y) else TouchPoint(x / count, y / count)
        }
    }
}
