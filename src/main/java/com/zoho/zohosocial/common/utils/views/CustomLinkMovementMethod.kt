/*
 * Lets a TextView report taps on inline images on top of link handling. When a touch is released
 * it estimates where each ImageSpan is drawn. For the first span the touch falls in, it calls the
 * SpanTouchListener and consumes the event. Other events and misses go to LinkMovementMethod.
 */
package com.zoho.zohosocial.common.utils.views

import android.graphics.Rect
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.widget.TextView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

class CustomLinkMovementMethod(val listener: SpanTouchListener) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {

        if (event!!.action == MotionEvent.ACTION_UP) {

            val x = event.x.toInt() + widget!!.scrollX
            val y = event.y.toInt() + widget.scrollY

            val text: CharSequence = widget.text

            // Spans are searched in the widget's own text, not in the buffer argument.
            val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(text)

            val spans =
                spannable.getSpans(0, spannable.length, ImageSpan::class.java)

            for (span in spans) {

                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)

                var left = 0
                var top = 0
                var right = 0
                var bottom = 0

                var rect = Rect()

                // Estimated box: left is the start character's horizontal offset plus the
                // drawable's left, and top is the line top plus the drawable's top. Width and
                // height come from the drawable bounds.
                val line = widget.layout.getLineForOffset(start)
                widget.layout.getLineBounds(line, rect)

                left = widget.layout.getPrimaryHorizontal(start).toInt()
                top = rect.top

                if (span.drawable != null) {
                    left += span.drawable.bounds.left
                    top += span.drawable.bounds.top
                }

                right = span.drawable.bounds.width() + left
                bottom = span.drawable.bounds.height() + top


                // A dimension resource that widens the hit area downward.
                val correction = widget.context.resources.getDimensionPixelSize(R.dimen._5sdp)

                MLog.v(
                    "CustomArrowLinkMovementMethod",
                    "CustomArrowLinkMovementMethod span bounds [" + left + "," + right + "] --- [" + top + "," + bottom + "] ====> touch bounds [" + x + "," + y + "] correction == $correction"
                )

                // Outside the span: accept only a horizontal hit whose vertical position matches after the correction
                if (!(left <= x && x <= right && top <= y && y <= bottom)) {
                    if (left <= x && x <= right) {
                        // With a correction of 10 and a box spanning y 40..88, y 95 fails the
                        // direct test, but 85 passes here, so the span still counts.
                        if (top <= y - correction && y - correction <= bottom) {
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                }

                listener.onTouch(span)
                // Returning true keeps the superclass from also handling this release.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    interface SpanTouchListener {
        fun onTouch(span: Any)
    }
}
