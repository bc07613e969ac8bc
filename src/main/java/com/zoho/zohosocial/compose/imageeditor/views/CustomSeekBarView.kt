/*
 * Draws a seek bar whose white highlight grows outward from the view's horizontal centre, so
 * progress above or below midOffset reads as a signed amount. onDraw paints a gray track, then a
 * white segment from the centre toward the side of the current progress, then lets
 * AppCompatSeekBar draw its own parts on top. setMidOffset changes which progress value counts as
 * the centre.
 */
package com.zoho.zohosocial.compose.imageeditor.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekBarView : AppCompatSeekBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rect = Rect()
        paint = Paint()
        seekbar_height = 6
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var rect: Rect? = null
    private var paint: Paint? = null
    private var seekbar_height: Int = 0
    /**
     * Progress value mapped to the centre of the view; the white segment's length is measured from
     * it.
     */
    private var midOffset = 100

    fun setMidOffset(offset: Int) {
        midOffset = offset
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {

        var thumbOffset = thumbOffset
        rect!!.set(
            thumbOffset,
            height / 2 - seekbar_height / 2,
            width - thumbOffset,
            height / 2 + seekbar_height / 2
        )
        paint!!.color = Color.GRAY
        canvas.drawRect(rect!!, paint!!)

        // Each unit above midOffset adds width / 200 pixels (integer division, so a view under 200
        // px wide gets no segment); e.g. width 400, midOffset 100, progress 130 gives x 200 to
        // 260.
        if (progress > midOffset) {
            rect!!.set(
                width / 2,
                height / 2 - seekbar_height / 2,
                width / 2 + width / 200 * (progress - midOffset),
                height / 2 + seekbar_height / 2
            )
            paint!!.color = Color.WHITE
            canvas.drawRect(rect!!, paint!!)

        }

        // Mirror case: the segment runs left from the centre, and progress equal to midOffset
        // draws nothing white.
        if (progress < midOffset) {
            rect!!.set(
                width / 2 - width / 200 * (midOffset - progress),
                height / 2 - seekbar_height / 2,
                width / 2,
                height / 2 + seekbar_height / 2
            )
            paint!!.color = Color.WHITE
            canvas.drawRect(rect!!, paint!!)
        }
        // Called last so the stock thumb is drawn over these rectangles.
        super.onDraw(canvas)
    }
}
