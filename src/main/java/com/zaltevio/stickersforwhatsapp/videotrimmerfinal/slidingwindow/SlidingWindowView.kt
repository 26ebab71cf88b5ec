/*
 * Draws a selection window over the trimmer and reports its inner edges as fractions. Positions
 * are view pixels, and resetBarsIfNeeded puts a bar left at -1 back at its edge before each draw
 * and touch. A press near a bar snapshots all four positions, and each move offsets that bar from
 * the snapshot and reports through fraction. Release asks the listener whether to keep the range
 * and restores the snapshot on false.
 */
package com.zaltevio.stickersforwhatsapp.videotrimmerfinal.slidingwindow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The trimmer's selection window: a bar at each side, the area outside the bars dimmed with the
 * overlay colour, a border between them. Dragging a bar reports the window as fractions of the space
 * between the outer bar edges: 0 at the left, 1 at the right. A bar position of -1 puts the bar back
 * at its edge on the next draw.
 */
class SlidingWindowView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface SlidingCallback {
        /** The handles were let go; false rejects the range and the bars go back. */
        fun onDragRangeCheck(lhs: Float, rhs: Float): Boolean

        fun onRangeDragged(lhs: Float, rhs: Float)

        /** A handle was picked up. */
        fun onScrollEnd()
    }

    /**
     * Each bar is barWidth wide; every position this view sets keeps end minus start equal to
     * barWidth.
     */
    var leftBarStart = -1f
    var leftBarEnd = -1f
    var rightBarStart = -1f
    var rightBarEnd = -1f

    private var listener: SlidingCallback? = null
    private var leftBar: Drawable? = null
    private var rightBar: Drawable? = null
    private var barWidth = 30f
    private val borderPaint = Paint().apply { style = Paint.Style.STROKE; color = Color.RED }
    private val overlayPaint = Paint().apply { color = Color.argb(120, 183, 191, 207) }
    private var dragging = 0
    private var dragStartX = 0f
    /**
     * Positions at press, ordered leftStart, leftEnd, rightStart, rightEnd.
     */
    private var barsAtDragStart = FloatArray(4)

    fun setListener(listener: SlidingCallback?) {
        this.listener = listener
    }

    fun setLeftBarRes(res: Int) {
        leftBar = ContextCompat.getDrawable(context, res)
    }

    fun setRightBarRes(res: Int) {
        rightBar = ContextCompat.getDrawable(context, res)
    }

    fun setBarWidth(width: Float) {
        barWidth = width
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
    }

    fun setOverlayColor(color: Int) {
        overlayPaint.color = color
    }

    private fun resetBarsIfNeeded() {
        // A bar with either coordinate below zero is put back whole at its edge.
        if (leftBarStart < 0f || leftBarEnd < 0f) {
            leftBarStart = 0f
            leftBarEnd = barWidth
        }
        if (rightBarStart < 0f || rightBarEnd < 0f) {
            rightBarEnd = width.toFloat()
            rightBarStart = width - barWidth
        }
    }

    private fun fraction(x: Float): Float {
        // Measures the space between the outer bars' inner edges. Example: width 1000, barWidth
        // 30: x 30 gives 0, x 500 gives 470/940 = 0.5, x 970 gives 1.
        val span = width - 2 * barWidth
        return if (span <= 0f) 0f else ((x - barWidth) / span).coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        resetBarsIfNeeded()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, leftBarStart, h, overlayPaint)
        canvas.drawRect(rightBarEnd, 0f, width.toFloat(), h, overlayPaint)
        // A zero width turns the border off, since Paint draws a hairline at stroke width 0.
        if (borderPaint.strokeWidth > 0f) {
            canvas.drawLine(leftBarEnd, 0f, rightBarStart, 0f, borderPaint)
            canvas.drawLine(leftBarEnd, h, rightBarStart, h, borderPaint)
        }
        leftBar?.apply { setBounds(leftBarStart.toInt(), 0, leftBarEnd.toInt(), h.toInt()); draw(canvas) }
        rightBar?.apply { setBounds(rightBarStart.toInt(), 0, rightBarEnd.toInt(), h.toInt()); draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        resetBarsIfNeeded()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                dragging = when {
                    // The hit area reaches one bar width past each side of a bar, and the left bar
                    // wins where both overlap. Example: barWidth 30, left bar at 0..30, a press at
                    // x 55 picks the left bar.
                    x >= leftBarStart - barWidth && x <= leftBarEnd + barWidth -> 1
                    x >= rightBarStart - barWidth && x <= rightBarEnd + barWidth -> 2
                    else -> 0
                }
                // Returning false on a press gives up the gesture, so its moves and release are
                // not delivered here.
                if (dragging == 0) return false
                dragStartX = x
                barsAtDragStart = floatArrayOf(leftBarStart, leftBarEnd, rightBarStart, rightBarEnd)
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onScrollEnd()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - dragStartX
                if (dragging == 1) {
                    // Offsetting from the snapshot, not adding each move's delta, keeps the bar
                    // tied to the finger; the left bar stops where its end meets the right bar's
                    // start.
                    leftBarStart = (barsAtDragStart[0] + dx).coerceIn(0f, rightBarStart - barWidth)
                    leftBarEnd = leftBarStart + barWidth
                } else if (dragging == 2) {
                    // The right bar stops where its start meets the left bar's end, or at the
                    // view's right edge.
                    rightBarEnd = (barsAtDragStart[3] + dx).coerceIn(leftBarEnd + barWidth, width.toFloat())
                    rightBarStart = rightBarEnd - barWidth
                }
                invalidate()
                listener?.onRangeDragged(fraction(leftBarEnd), fraction(rightBarStart))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only an explicit false rolls back; with no listener the check is null and the
                // bars stay where they were dropped.
                if (dragging != 0 && listener?.onDragRangeCheck(fraction(leftBarEnd), fraction(rightBarStart)) == false) {
                    leftBarStart = barsAtDragStart[0]
                    leftBarEnd = barsAtDragStart[1]
                    rightBarStart = barsAtDragStart[2]
                    rightBarEnd = barsAtDragStart[3]
                    invalidate()
                }
                dragging = 0
            }
        }
        return true
    }
}
