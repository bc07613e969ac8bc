/*
 * A RelativeLayout that clips itself and its children to one large circle filled with a colour.
 * The colour comes from the circleColor attribute, falling back to backgroundColorDefault, and
 * setColor can change it later. dispatchDraw recomputes size from the measured width on every
 * pass. getClipPath builds its circle from that same size field, but with a different centre and
 * radius.
 */
package com.zoho.zohosocial.login.view.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.zoho.zohosocial.R

class CircularView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private var mClipPath: Path = Path()
    private var size: Float = 0f
    private var mInflater: LayoutInflater? = null
    private val drawPaint: Paint = Paint()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularView)
        drawPaint.color = typedArray.getColor(R.styleable.CircularView_circleColor, context.resources.getColor(R.color.backgroundColorDefault))
        drawPaint.isAntiAlias = true
        typedArray.recycle()
        // ViewGroups skip their own drawing by default, and this flag clears that.
        setWillNotDraw(false)
        mInflater = LayoutInflater.from(context)
    }

    override fun dispatchDraw(canvas: Canvas) {
        size = (measuredWidth/2).toFloat()
        mClipPath.reset()
        // For example, a width of 600 gives size 300, a centre of (300, 125) and a radius of 450.
        // The circle then runs past the top and sides, and its lower edge curves at y = 575.
        mClipPath.addCircle(size, size / 2.4f, size*(1.50f), Path.Direction.CCW)
        // The clip is applied before the fill and before the children are drawn, so the children
        // are cut to the same circle.
        canvas.clipPath(mClipPath)
        canvas.drawCircle(size, size / 2.4f, size*(1.50f), drawPaint)
        super.dispatchDraw(canvas)
    }

    private fun setOnMeasureCallback() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                removeOnGlobalLayoutListener(this)
                size = (measuredWidth/2).toFloat()
            }
        })
    }

    private fun removeOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        this.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    fun getClipPath(): Path {
        val path = Path()
        // With a width of 600, this gives a centre of (300, 120) and a radius of 300.
        path.addCircle(size, size/2.5f, size, Path.Direction.CCW)
        return path
    }

    fun setColor(color: Int) {
        drawPaint.color = color
        // Invalidating makes dispatchDraw run again with the new paint colour.
        invalidate()
    }
}
