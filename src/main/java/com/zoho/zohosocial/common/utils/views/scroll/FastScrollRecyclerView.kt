package com.zoho.zohosocial.common.utils.views.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with a scroll thumb on its right edge that can be dragged to jump through the
 * list. While dragging, a bubble shows the section name of the item reached when the adapter is a
 * SectionedAdapter.
 */
class FastScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface SectionedAdapter {
        fun getSectionName(position: Int): String
    }

    private val density = resources.displayMetrics.density
    private val thumbWidth = 6 * density
    private val thumbHeight = 48 * density
    private val touchWidth = 24 * density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val popupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val popupTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 16 * density
        textAlign = Paint.Align.CENTER
    }
    private var dragging = false

    fun setPopUpTypeface(typeface: Typeface) {
        popupTextPaint.typeface = typeface
    }

    private fun scrollRange(): Int = computeVerticalScrollRange() - computeVerticalScrollExtent()

    private fun thumbTop(): Float {
        val range = scrollRange()
        if (range <= 0) return 0f
        return (height - thumbHeight) * computeVerticalScrollOffset() / range
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (scrollRange() <= 0) return
        val top = thumbTop()
        canvas.drawRoundRect(RectF(width - thumbWidth, top, width.toFloat(), top + thumbHeight), thumbWidth, thumbWidth, thumbPaint)
        if (dragging) {
            val section = currentSection() ?: return
            val size = 56 * density
            val cy = (top + thumbHeight / 2).coerceIn(size / 2, height - size / 2)
            val cx = width - touchWidth - size
            canvas.drawCircle(cx, cy, size / 2, popupPaint)
            canvas.drawText(section, cx, cy - (popupTextPaint.descent() + popupTextPaint.ascent()) / 2, popupTextPaint)
        }
    }

    private fun currentSection(): String? {
        val sectioned = adapter as? SectionedAdapter ?: return null
        val child = getChildAt(0) ?: return null
        val position = getChildAdapterPosition(child)
        return if (position == NO_POSITION) null else sectioned.getSectionName(position)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && isOnThumb(e)) {
            dragging = true
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                val count = adapter?.itemCount ?: 0
                if (count > 0) {
                    val fraction = (e.y / height).coerceIn(0f, 1f)
                    scrollToPosition(((count - 1) * fraction).toInt())
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                invalidate()
            }
        }
        return true
    }

    private fun isOnThumb(e: MotionEvent): Boolean {
        if (scrollRange() <= 0 || e.x < width - touchWidth) return false
        val top = thumbTop()
        return e.y >= top - touchWidth && e.y <= top + thumbHeight + touchWidth
    }
}
