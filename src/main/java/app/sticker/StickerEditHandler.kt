/*
 * Handler whose behavior is selected by kind. As a StickerIconEvent it acts on the sticker in G_3:
 * 21 deletes it, 22 mirrors it, 23 rotates it with snapping to right angles, and other kinds scale
 * it or show editing tools. The icon callbacks read and write StickerView fields directly, then
 * reach the MainActivity behind the sticker listener to update tools and the layer list. Other
 * methods encode GIF data for Glide, forward lifecycle calls and create empty collections for
 * kinds 9 to 16. The DragListView constructor fixes kind at 18, which falls to the default branch
 * in c, h and o.
 */
package app.sticker

import com.bumptech.glide.load.engine.Resource

import android.graphics.Bitmap
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import android.graphics.Matrix
import android.graphics.Path
import android.util.Log
import android.view.MotionEvent

import callbacks.StickerEventListener as StickerListener

import com.dordevan.tamilpostermaker.UI.MainActivity
import com.woxthebox.draglistview.DragListView
import sticker.StickerIconEvent
import sticker.StickerItem
import sticker.StickerView
import sticker.TextSticker

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StickerEditHandler(val kind: Int) : Callback<Any?>, StickerIconEvent {
    companion object {
        @JvmStatic
        fun makeLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    /**
     * The view is not kept; the instance behaves as kind 18.
     */
    constructor(view: DragListView) : this(18)

    private fun onStickerTouchStart(stickerView:StickerView,event: MotionEvent) {}
    private fun onStickerTouchMove(stickerView: StickerView,event: MotionEvent) {}
    private fun onStickerTouchEnd(stickerView: StickerView,event: MotionEvent) {}
    private fun onStickerDrag(stickerView: StickerView,event: MotionEvent) {}
    private fun onStickerRotate(stickerView:StickerView,event: MotionEvent) {}
    private fun onStickerScale(stickerView:StickerView,event: MotionEvent) {}
    private fun onStickerSelect(stickerView: StickerView,event: MotionEvent) {}

    /**
     * The when has no branches, so a does nothing for any kind.
     */
    override fun a(stickerView: StickerView,event: MotionEvent) {
        when (kind) {

        }
    }

    fun b() {

    }

    /**
     * Kinds 21 and 22 change G_3, 23 does nothing here, and all other kinds show the editing
     * tools.
     */
    override fun c(stickerView: StickerView,event: MotionEvent) {
        when (kind) {
            // Deletes G_3 only while it is still in stickerView.d. Its index in d is reused as the
            // adapter position, so d and the layer list must keep the same order.
            21 -> {val lastHandlingSticker: StickerItem? =
                stickerView.G_3
                if (stickerView.d.contains(
                        lastHandlingSticker
                    )
                ) {
                    val index: Int =
                        stickerView.d.indexOf(lastHandlingSticker)
                    stickerView.d.remove(lastHandlingSticker)
                    // Without M the sticker still leaves the view, but MainActivity's stickers
                    // list and adapter are not updated.
                    val listener = stickerView.M
                    if (listener != null) {
                        val activity = listener.target as MainActivity
                        MainActivity.setGridVisible(activity, false)
                        // Passes false, where the default branch below passes true, to the same
                        // two tool methods.
                        if (lastHandlingSticker is TextSticker) {
                            activity.setMainToolsGone(false)
                        } else {
                            activity.setMainToolsVisible(false)
                        }
                        activity.stickers.remove(lastHandlingSticker)
                        activity.layerAdapter.notifyItemRemoved(index)
                    }
                    // Clears G_3 only if it still refers to the removed sticker, then redraws.
                    if (stickerView.G_3 === lastHandlingSticker) {
                        stickerView.G_3 = null
                    }
                    stickerView.invalidate()
                }
            }

            // Mirrors G_3 horizontally. stickerView.y goes to sticker.e, then its x and y become
            // the pivot of a -1 x-scale, and p is inverted on each flip.
            22 -> {
                if (stickerView.G_3 != null) {
                    val sticker: StickerItem =
                        stickerView.G_3
                    val matrix: Matrix =
                        sticker.o
                    sticker.e(
                        stickerView.y
                    )
                    matrix.preScale(
                        -1f,
                        1f,
                        stickerView.y.x,
                        stickerView.y.y
                    )
                    sticker.p = !sticker.p
                    stickerView.invalidate()
                }
            }

            23 -> {}
            else -> {
                // A text sticker (TextSticker) gets the text options and every other sticker gets the
                // general ones. Edit mode is switched off first in both cases.
                if (stickerView.onStickerOperationListener != null) {
                    val operationListener = stickerView.onStickerOperationListener
                    val currentSticker = stickerView.currentSticker
                    // The operation listener must be a StickerListener whose target is
                    // MainActivity; any other type throws ClassCastException.
                    val listener = operationListener as StickerListener
                    val activity = listener.target as MainActivity
                    MainActivity.setGridVisible(activity, false)
                    if (currentSticker is TextSticker) {
                        activity.setMainToolsGone(true)
                    } else {
                        activity.setMainToolsVisible(true)
                    }
                }
            }
        }
    }

    fun d(pool: BitmapPool, bitmap: Bitmap) {}

    /**
     * Only forwards to listener.onStart.
     */
    fun e(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Writes the GIF's raw bytes to file. data must be a Resource holding a GifDrawable, or the
     * casts throw. The result is true on success and false on IOException, which is logged at WARN
     * only when that level is loggable for tag GifEncoder.
     */
    fun f(data: Any?, file: File, options: Options): Boolean {
        val drawable = (data as Resource<*>).get() as GifDrawable
        val boolValue =
            try {
                // The read-only duplicate has its own position, so writing it leaves the
                // drawable's buffer position untouched.
                ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
                true
            } catch (e: IOException) {
                if (Log.isLoggable("GifEncoder",  /* 5 */
                        Log.WARN
                    )
                ) {
                    Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                }
                false
            }
        return boolValue
    }

    fun g(listener: LifecycleListener) {}

    /**
     * Kinds 21 and 22 ignore the gesture, 23 rotates G_3 with snapping, and every other kind
     * scales it around stickerView.y.
     */
    override fun h(stickerView: StickerView,event: MotionEvent) {
        when (kind) {
            21, 22 -> {}
            23 -> {
                if (stickerView.G_3 != null) {
                    stickerView.E =
                        StickerView.e(
                            stickerView.y.x, stickerView.y.y, event.x, event.y
                        )
                    val lastHandlingSticker = stickerView.G_3
                    val tempMatrix = stickerView.s
                    if (lastHandlingSticker != null) {
                        val matrix = lastHandlingSticker.o
                        val newAngle =
                            StickerView.e(
                                stickerView.y.x, stickerView.y.y, event.x, event.y
                            )
                        // J accumulates the change since the previous event and K keeps the latest
                        // reading, so J is the running total across events.
                        var deltaAngle = newAngle - stickerView.K
                        stickerView.J += deltaAngle
                        stickerView.K = newAngle
                        // Maps J into [0, 360) when J is at least -360; for example J = -30 gives
                        // 330 and J = 400 gives 40.
                        deltaAngle =
                            ((stickerView.J + 360.0f) % 360.0f)
                        var snapAngle =
                            deltaAngle
                        // Snap to the nearest right angle when within 5 degrees of it
                        for (angle in floatArrayOf(0.0f, 90.0f, 180.0f, 270.0f, 360.0f)) {
                            // For example, 87 snaps to 90 and 358 to 360, while 50 matches nothing
                            // and stays 50.
                            if (Math.abs(deltaAngle - angle) < 5.0f) {
                                snapAngle =
                                    angle
                                break
                            }
                        }


                        val imageValues = FloatArray(9)
                        matrix.getValues(imageValues)

                        val scaleX = imageValues.get(Matrix.MSCALE_X)
                        val skewY = imageValues.get(Matrix.MSKEW_Y)
                        // rotation is the matrix's current angle in degrees, between -180 and 180,
                        // taken from atan2(MSKEW_Y, MSCALE_X).
                        val rotation =
                            Math.toDegrees(Math.atan2(skewY.toDouble(), scaleX.toDouble())).toFloat()
                        // The postRotate below turns the matrix from its current angle to
                        // snapAngle, so the result is absolute; for example rotation 80 and
                        // snapAngle 90 give a 10-degree turn.
                        val snapOffset = snapAngle - rotation

                        // L is set and n called only when snapping changed the angle; an exact hit
                        // or no snap clears L.
                        if (deltaAngle != snapAngle && Math.abs(deltaAngle - snapAngle) < 5.0f) {
                            stickerView.L =
                                true
                            stickerView.n()
                        } else {
                            stickerView.L =
                                false
                        }
                        // Builds the new matrix in the shared scratch matrix s, then passes it to
                        // l, so the sticker's own matrix is not rotated in place.
                        tempMatrix.set(matrix)
                        tempMatrix.postRotate(
                            snapOffset,
                            stickerView.y.x,
                            stickerView.y.y
                        )
                        lastHandlingSticker.l(tempMatrix)
                    }
                }
            }

            else -> {
                val lastHandlingSticker = stickerView.G_3
                val tempMatrix = stickerView.s
                if (lastHandlingSticker != null) {
                    val cX =
                        StickerView.c(
                            stickerView.y.x, stickerView.y.y, event.x, event.y
                        )
                    val cY =
                        StickerView.e(
                            stickerView.y.x, stickerView.y.y, event.x, event.y
                        )
                    // Scaling restarts from stickerView.r on each event, so the factor is not
                    // compounded. For example, a StickerView.c result of 150 with D = 100 gives
                    // 1.5.
                    tempMatrix.set(stickerView.r)
                    val hypotenuseRatio: Float =
                        cX / stickerView.D
                    tempMatrix.postScale(
                        hypotenuseRatio,
                        hypotenuseRatio,
                        stickerView.y.x,
                        stickerView.y.y
                    )
                    stickerView.G_3.l(tempMatrix)
                }
            }
        }
    }

    /**
     * Returns SOURCE whatever options hold.
     */
    fun j(options: Options): EncodeStrategy {
       return  EncodeStrategy.SOURCE
    }
    /**
     * Returns a new empty collection for kinds 9 to 16; any other kind, including 18, gets a
     * ConcurrentSkipListMap.
     */
    fun o(): Any =
        when (kind) {
            9 -> ConcurrentHashMap<Any, Any>()

            10 -> TreeMap<Any, Any>()

            11 -> LinkedHashMap<Any, Any>()

            12 -> com.google.gson.internal.LinkedTreeMap<Any, Any>()

            13 -> TreeSet<Any>()

            14 -> LinkedHashSet<Any>()

            15 -> ArrayDeque<Any>()

            16 -> ArrayList<Any>()

            else -> ConcurrentSkipListMap<Any, Any>()
        }


    override fun onFailure(p0: Call<Any?>, p1: Throwable) {

    }

    /**
     * A null body is skipped. Otherwise the body is cast to ResponseBody, read once with string(),
     * which consumes it, and parsed with JSONObject. Any failure in the cast, read or parse is
     * rethrown unchanged.
     */
    override fun onResponse(p0: Call<Any?>, p1: Response<Any?>) {
        try {
            val responseBody = p1.body()
            if (responseBody != null) {
                val responseString = (responseBody as ResponseBody?)!!.string()
                val jsonResponse = JSONObject(responseString)
            }
        } catch (t: Throwable) {
            throw t
        }
    }
}
