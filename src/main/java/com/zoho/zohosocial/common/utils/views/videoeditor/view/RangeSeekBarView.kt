package com.zoho.zohosocial.common.utils.views.videoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A bar with two handles that mark a part of a whole, as fractions (0..1) of its width: start and
 * end. The parts outside are shaded. minGap and maxGap (fractions) bound the length of the part;
 * the listener hears each change the user makes.
 */
class RangeSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var start = 0f
        private set
    var end = 1f
        private set
    var minGap = 0f
    var maxGap = 1f
    var listener: ((start: Float, end: Float) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val shadePaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private var dragging = NONE

    /** Sets both ends (kept in order and within minGap / maxGap of each other). */
    fun setRange(start: Float, end: Float) {
        this.start = start.coerceIn(0f, 1f)
        this.end = end.coerceIn(this.start, 1f)
        invalidate()
    }

    private fun trackWidth() = (width - 2 * handleWidth).coerceAtLeast(1f)
    private fun xOf(fraction: Float) = handleWidth + fraction * trackWidth()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val left = xOf(start)
        val right = xOf(end)
        canvas.drawRect(0f, 0f, left, h, shadePaint)
        canvas.drawRect(right, 0f, width.toFloat(), h, shadePaint)
        canvas.drawRect(left, 0f, right, h, framePaint)
        canvas.drawRect(left - handleWidth, 0f, left, h, handlePaint)
        canvas.drawRect(right, 0f, right + handleWidth, h, handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fraction = ((event.x - handleWidth) / trackWidth()).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = if (abs(event.x - xOf(start)) <= abs(event.x - xOf(end))) START else END
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == START) {
                    start = fraction.coerceIn((end - maxGap).coerceAtLeast(0f), (end - minGap).coerceAtLeast(0f))
                } else if (dragging == END) {
                    end = fraction.coerceIn((start + minGap).coerceAtMost(1f), (start + maxGap).coerceAtMost(1f))
                }
                invalidate()
                listener?.invoke(start, end)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = NONE
        }
        return true
    }

    private companion object {
        const val NONE = 0
        const val START = 1
        const val END = 2
    }
}
