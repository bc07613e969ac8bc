package com.zoho.zohosocial.common.utils.views.scrollabledotsindicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Dots for the pages of a ViewPager; when there are more pages than visibleDotCount, the row of
 * dots scrolls so that the current one stays in view.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val dotSpacing = 8 * density
    private val visibleDotCount = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var dotCount = 0
    private var current = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            refresh()
        }
    }

    fun attachToPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        try {
            viewPager.adapter?.registerDataSetObserver(adapterObserver)
        } catch (e: IllegalStateException) {
            // already registered
        }
        refresh()
    }

    private fun refresh() {
        dotCount = pager?.adapter?.count ?: 0
        current = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val shown = minOf(dotCount, visibleDotCount)
        val width = if (shown == 0) 0 else (shown * dotSize + (shown - 1) * (dotSpacing - dotSize) + dotSize).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((dotSize * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dotCount <= 1) return
        val shown = minOf(dotCount, visibleDotCount)
        val first = (current - shown / 2).coerceIn(0, dotCount - shown)
        val totalWidth = (shown - 1) * dotSpacing
        val startX = (width - totalWidth) / 2f
        val cy = height / 2f
        for (i in 0 until shown) {
            val page = first + i
            paint.color = if (page == current) Color.DKGRAY else Color.LTGRAY
            // The edge dots are drawn smaller when more pages lie beyond them.
            val atEdge = (i == 0 && first > 0) || (i == shown - 1 && first + shown < dotCount)
            val radius = if (atEdge) dotSize / 3 else dotSize / 2
            canvas.drawCircle(startX + i * dotSpacing, cy, radius, paint)
        }
    }
}
