/*
 * Image span that, when editable, centres its drawable on the text line. getSize sets the line's
 * font metrics around the drawable's height, and draw translates the canvas to the same midpoint;
 * both use one drawable held through a weak reference. When not editable, ImageSpan's own sizing
 * and drawing apply. setIndexValue returns the span so it can be chained.
 */
package com.zoho.zohosocial.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.zoho.zohosocial.compose.data.TagInfo
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class CustomImageSpan : ImageSpan {

    companion object {

        const val displayKey: Int = 0
    }

    /**
     * Stays -1 until setIndexValue sets it.
     */
    private var index: Int = -1

    var isEditable: Boolean = false

    constructor(mDrawable: BitmapDrawable, alignment: Int = ALIGN_BOTTOM, isEditable: Boolean = false) : super(mDrawable, alignment) {
        this.isEditable = isEditable
    }

    var tagInfoMap = LinkedHashMap<Int, TagInfo>()

    public fun setIndexValue(index: Int): CustomImageSpan {
        this.index = index
        return this
    }


    public fun getIndexValue(): Int {
        return this.index
    }

    private var mDrawableRef: WeakReference<Drawable>? = null


    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (isEditable) {
            val d = getCachedDrawable()
            val rect = d.bounds
            val fmPaint = paint.fontMetricsInt
            if (fm != null) {
                val fontHeight = fmPaint.ascent
                // Centres the image around half the font ascent. Height 40 with ascent -20 gives
                // ascent -30 and descent 10, which is still 40 tall. Descent is clamped at 0 when
                // the image is shorter than the font's ascent.
                fm.ascent = -rect.height() / 2 + fontHeight/2
                fm.descent = Math.max(0, rect.height() / 2 + fontHeight/2 )
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
            // The width is the bounds' right edge, so a drawable with unset bounds measures 0
            // wide.
            return rect.right
        } else {
            return super.getSize(paint, text, start, end, fm)
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (isEditable) {
            val b = getCachedDrawable()
            canvas.save()
            // With top 0, bottom 60 and height 40, this gives 30 - 20 = 10, which matches the
            // centring done in getSize.
            val transY = (bottom + top) / 2 - b.bounds.height() / 2
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        }
    }


    /*
     * when getSize() or draw is called twice, two different Drawable instances will be returned,
     * if the weak reference had been GCed. Avoid this situation by using a cache.
     */
    private fun getCachedDrawable(): Drawable {
        var wr: WeakReference<Drawable>? = mDrawableRef
        var d: Drawable? = null

        if (wr != null) {
            d = wr!!.get()
        }
        // Also runs after the weak reference has been cleared; a fresh reference then replaces the
        // old one.
        if (d == null) {
            d = getDrawable()
            mDrawableRef = WeakReference(d)
        }

        return d
    }

}
