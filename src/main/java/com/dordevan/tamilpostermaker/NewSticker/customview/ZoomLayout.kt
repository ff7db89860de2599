/*
 * A FrameLayout that lets the user pan, pinch-scale, rotate and fling its content by drawing every
 * child through a matrix held in a ZoomHelper. While zoom is enabled, onInterceptTouchEvent claims
 * each gesture, and onTouchEvent updates the helper's translation, scale and rotation, rebuilds
 * the matrix and its inverse, and invalidates. While zoom is disabled, events are mapped through
 * the inverse matrix and passed on to the children. Fling keeps a VelocityTracker on the helper
 * from the first event to ACTION_UP, then starts two FlingAnimations whose listeners report back
 * to the helper. The setters only flip helper flags, which are read on the next event.
 */
package com.dordevan.tamilpostermaker.NewSticker.customview

import android.content.Context
import android.graphics.Canvas
import android.os.Looper
import android.util.AndroidRuntimeException
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout

import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder

import kotlin.math.abs
import kotlin.math.atan2

import zoom.AnimationEndListener
import zoom.TranslateUpdateListener
import zoom.ZoomHelper

class ZoomLayout : FrameLayout {
    /**
     * Holds every piece of gesture state: flags, translation, scale, rotation, the last positions,
     * the tracker, the running flings and both matrices. It is given this view, and the move
     * handler invalidates through touchHelper.view.
     */
    val touchHelper = ZoomHelper(this)

    /**
     * This is the only constructor, and it passes defStyleAttr 0, so the view can be built from
     * XML or with an explicit AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // setMatrix replaces the canvas's current matrix instead of concatenating with it, and
        // every child is drawn through the same helper matrix.
        canvas.matrix = touchHelper.matrix
        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true steals the whole gesture, ACTION_DOWN included, so children get no
        // touches while zoom is on.
        if (touchHelper.zoomEnabled) return true
        // The event is rewritten in place with every pointer's coordinates in the children's
        // untransformed space, so their hit-testing matches what is drawn.
        ev.transform(touchHelper.inverseMatrix)
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {

        // With 1000 units, computeCurrentVelocity reports pixels per second, capped at 8000. A
        // fling needs more than 50 px/s on at least one axis.
        val velocityUnits = 1000f
        val minFlingVelocity = 50f
        val maxVelocity = 8000f


        // Returning false declines the gesture, so this view gets none of its later events.
        if (!touchHelper.zoomEnabled) return false
        if (touchHelper.flingEnabled) {
            // The tracker is created lazily and released only on ACTION_UP, and only while fling
            // is enabled.
            if (touchHelper.velocityTracker == null) {
                touchHelper.velocityTracker = VelocityTracker.obtain()
            }
            // Every event, including the one being handled, is added before the switch, so the
            // ACTION_UP velocity includes the final movement.
            touchHelper.velocityTracker?.addMovement(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Seeds the reference point for the first ACTION_MOVE delta. The rotation step
                // later reads touchHelper.pointers by pointer id as each pointer's previous
                // position.
                touchHelper.lastX = ev.x
                touchHelper.lastY = ev.y
                touchHelper.recordTouch(ev)
                // A new touch stops any running fling, so the content halts under the finger.
                // ACTION_DOWN is consumed whether or not fling is enabled.
                if (touchHelper.flingEnabled) {
                    val flingAnimX = touchHelper.flingAnimX
                    if (flingAnimX != null) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw AndroidRuntimeException("Animations may only be canceled on the main thread")
                        }
                        if (flingAnimX.isRunning) {
                            flingAnimX.cancel()
                        }
                    }
                    val flingAnimY = touchHelper.flingAnimY
                    if (flingAnimY != null) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw AndroidRuntimeException("Animations may only be canceled on the main thread")
                        }
                        if (flingAnimY.isRunning) {
                            flingAnimY.cancel()
                            return true
                        }
                        return true
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (touchHelper.flingEnabled) {
                    val velocityTracker = touchHelper.velocityTracker
                    if (velocityTracker != null) {
                        // On ACTION_UP only the lifting pointer is left, so index 0 is that
                        // pointer.
                        val filterPointerId = ev.getPointerId(0)
                        velocityTracker.computeCurrentVelocity(velocityUnits.toInt(), maxVelocity)
                        val yVelocity = velocityTracker.getYVelocity(filterPointerId)
                        val xVelocity = velocityTracker.getXVelocity(filterPointerId)
                        // For example, vx = 30 and vy = -120 passes because |vy| > 50, and both
                        // axes then fling, X with its small 30.
                        if (abs(yVelocity) > minFlingVelocity || abs(xVelocity) > minFlingVelocity) {
                            // Each fling animates a value that starts at 0 and is driven by its
                            // axis velocity. Its listener gets the translation captured here and
                            // an axis argument: 0 for X, 1 for Y.
                            val oldTranX = touchHelper.translateX
                            val oldTranY = touchHelper.translateY
                            val config = FloatValueHolder()
                            config.value = 0.0f
                            val flingX = FlingAnimation(config)
                            flingX.setStartVelocity(xVelocity)
                            flingX.setStartValue(0.0f)
                            val listenerX = TranslateUpdateListener(touchHelper, oldTranX, 0)
                            // Registration throws while the fling runs, and each listener is
                            // added only if not yet present.
                            if (flingX.isRunning) {
                                throw UnsupportedOperationException("Error: Update listeners must be added before" + "the animation.")
                            }

                            flingX.addUpdateListener(listenerX)
                            val endListenerX = AnimationEndListener(touchHelper, 0)
                            flingX.addEndListener(endListenerX)
                            flingX.start()
                            // Stored so that the next ACTION_DOWN can cancel it.
                            touchHelper.flingAnimX = flingX
                            val flingY = FlingAnimation(config)
                            flingY.setStartVelocity(yVelocity)
                            flingY.setStartValue(0.0f)
                            val listenerY = TranslateUpdateListener(touchHelper, oldTranY, 1)
                            if (flingY.isRunning) {
                                throw UnsupportedOperationException("Error: Update listeners must be added before" + "the animation.")
                            }
                            flingY.addUpdateListener(listenerY)
                            val endListenerY = AnimationEndListener(touchHelper, 1)
                            flingY.addEndListener(endListenerY)
                            flingY.start()
                            touchHelper.flingAnimY = flingY
                        }
                        // Released whether or not a fling started; the next event obtains a fresh
                        // tracker.
                        velocityTracker.recycle()
                        touchHelper.velocityTracker = null
                        return true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The point from getCenter serves as the gesture position for the scale distance,
                // the rotation pivot and the pan deltas.
                val zoomCenter = ZoomHelper.getCenter(ev)
                val x = zoomCenter.x
                val y = zoomCenter.y
                val nowDistance: Float
                var rotation = 0.0f
                if (ev.pointerCount > 1) {
                    if (touchHelper.scaleEnabled) {
                        nowDistance = touchHelper.calcDistance(ev, x, y)
                        // The scale follows the change in spread. For example, a distance going
                        // from 100 to 150 at scale 2 gives 3. The result is clamped to 0.01..100.
                        // If lastDistance is 0, the ratio is infinite and clamps to 100.
                        var scale = nowDistance / touchHelper.lastDistance * touchHelper.scale
                        if (scale < 0.01f) {
                            scale = 0.01f
                        } else if (scale > 100.0f) {
                            scale = 100.0f
                        }
                        touchHelper.scale = scale
                        touchHelper.lastDistance = nowDistance
                    }
                    if (touchHelper.rotationEnabled) {
                        val oldRotation = touchHelper.rotation
                        val length = ev.pointerCount
                        var rotationSum = 0.0f
                        var totalWeight = 0.0f
                        // Average the angle each pointer turned around the center, weighted by its distance from it
                        for (i in 0 until length) {
                            val pointerId = ev.getPointerId(i)
                            val nowX = ev.getX(i) - x
                            val nowY = ev.getY(i) - y
                            touchHelper.pointers[pointerId]?.let {
                                val lastX = it.x - x
                                val lastY = it.y - y
                                // atan2(cross, dot) is the signed angle, in (-π, π], from a
                                // pointer's previous vector around the center to its current one.
                                val rotationInc =
                                    atan2((lastX * nowY - lastY * nowX).toDouble(), (nowX * lastX + nowY * lastY).toDouble())
                                        .toFloat()
                                // This Manhattan distance from the center lets pointers near the
                                // pivot, whose angle is noisiest, count less.
                                val weight = abs(nowX) + abs(nowY)
                                rotationSum += rotationInc * weight
                                totalWeight += weight
                            }
                        }
                        // For example, turns of 0.1 rad at weight 100 and 0.1 rad at weight 300
                        // give 40 / 400 = 0.1 rad, about 5.73°. Pointers with no recorded position
                        // are skipped, and if none are found the increment stays 0.
                        if (totalWeight > 0.0f) {
                            rotation = rotationSum / totalWeight * 180.0f / 3.1415927f
                        }
                        touchHelper.rotation = oldRotation + rotation
                    }
                    if (touchHelper.translationEnabled) {
                        // Panning follows the center's movement, so one pinch can scale, rotate
                        // and move at once.
                        touchHelper.translateX += x - touchHelper.lastX
                        touchHelper.translateY += y - touchHelper.lastY
                    }
                } else if (touchHelper.translationEnabled) {
                    touchHelper.translateX += x - touchHelper.lastX
                    touchHelper.translateY += y - touchHelper.lastY
                }
                // Order matters: the new center becomes the next move's reference, the matrix is
                // rebuilt before its inverse, and recordTouch runs only after the rotation loop
                // has read the old positions.
                touchHelper.lastX = x
                touchHelper.lastY = y
                touchHelper.updateMatrix()
                touchHelper.updateInverseMatrix()
                touchHelper.recordTouch(ev)
                touchHelper.view.invalidate()
                return true
            }
            // Pointer-count changes are left to the helper.
            MotionEvent.ACTION_POINTER_DOWN -> {
                touchHelper.onPointerChange(ev)
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (touchHelper.flingEnabled) {
                    val velocityTracker2 = touchHelper.velocityTracker
                    if (velocityTracker2 != null) {
                        velocityTracker2.computeCurrentVelocity(velocityUnits.toInt(), maxVelocity)
                        val ptrIdx = ev.actionIndex
                        val ptrId = ev.getPointerId(ptrIdx)
                        val xVel = velocityTracker2.getXVelocity(ptrId)
                        val yVel = velocityTracker2.getYVelocity(ptrId)
                        val length = ev.pointerCount
                        // Drop the collected velocity when a remaining pointer moves against the lifted one
                        for (i in 0 until length) {
                            if (i != ptrIdx) {
                                val otherPointerId = ev.getPointerId(i)
                                val xVel2 = velocityTracker2.getXVelocity(otherPointerId)
                                val yVel2 = velocityTracker2.getYVelocity(otherPointerId)
                                // A negative dot product means the two pointers moved in opposite
                                // directions, as in a pinch. For example, (200, 0)·(-150, 10) =
                                // -30000. The tracker is then cleared so that lifting the last
                                // finger does not fling, and the first such pointer is enough.
                                if (xVel * xVel2 + yVel * yVel2 < 0.0f) {
                                    velocityTracker2.clear()
                                    break
                                }
                            }
                        }
                    }
                }
                touchHelper.onPointerChange(ev)
                return true
            }
            else -> {
                return true
            }
        }
        return true
    }

    /**
     * Also decides routing: when true, touches no longer reach the children.
     */
    fun setZoomEnabled(enabled: Boolean) {
        touchHelper.zoomEnabled = enabled
    }

    fun setTranslationEnabled(enabled: Boolean) {
        touchHelper.translationEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        touchHelper.scaleEnabled = enabled
    }

    fun setRotationEnabled(enabled: Boolean) {
        touchHelper.rotationEnabled = enabled
    }

    fun setFlingEnabled(enabled: Boolean) {
        touchHelper.flingEnabled = enabled
    }
}
