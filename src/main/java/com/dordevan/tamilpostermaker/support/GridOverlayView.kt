/*
 * Draws a dashed grid over a content rectangle of contentWidth by contentHeight pixels, centred in
 * the view. Callers must set both sizes, and setting them does not itself trigger a redraw.
 */
package com.dordevan.tamilpostermaker.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GridOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val gridPaint: Paint = Paint().apply {
        color = Color.parseColor("#444444")
        strokeWidth = 2f
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    private val columns = 8

    private val rows = 8

    /**
     * Content size in pixels. While either value is zero, onDraw returns before drawing anything.
     */
    var contentWidth = 0
    var contentHeight = 0

    private val vlinePaint = Paint().apply {
        color = Color.parseColor("#FF0000")
        strokeWidth = 5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (contentWidth == 0 || contentHeight == 0) return

        // Calculate offsets to center the grid
        val startX = (width - contentWidth) / 2f
        // For example, a 1080-wide view with 800-wide content gives startX 140.
        val startY = (height - contentHeight) / 2f

        // Only the seven interior lines are drawn, so the content's outer edges get no line. For
        // example, contentWidth 800 places x at startX + 100 through startX + 700.
        for (col in 1 until columns) {
            val x = startX + (contentWidth * col / columns.toFloat())
            canvas.drawLine(x, startY, x, startY + contentHeight, gridPaint)
        }

        for (row in 1 until rows) {
            val y = startY + (contentHeight * row / rows.toFloat())
            canvas.drawLine(startX, y, startX + contentWidth, y, gridPaint)
        }
    }
}
