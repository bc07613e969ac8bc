/*
 * Lets the user drag a tag view over an image, keeps it inside the image's drawn area, and reports
 * where it lands. Each touch records the touched view and its arrow and info children. It then
 * feeds the event to a gesture detector, so a single tap toggles a delete button. On down it
 * stores the finger offset and the clamp limits; on move it repositions the view and arrow and
 * writes the position into the shared MediaImageTag. On up it converts the arrow tip to normalized
 * image coordinates for the listener.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.ImageUtils
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag

class DragListener(val imageView: ImageView, val mediaImageTag : MediaImageTag, val listener: ActionListener) : View.OnTouchListener {
    private var dX = 0f
    private var dY= 0f
    private var minX= 0f
    private var maxX = 0f
    private var minY = 0f
    private var maxY = 0f

    lateinit var arrowView : View
    lateinit var view : View
    lateinit var rlTagInfo : View

    /**
     * Computed once on first use, so later changes to the image layout are not reflected; if no
     * bounds are found, an empty rectangle at the origin is used.
     */
    private val imageBounds by lazy { ImageUtils.getBoundRectF(imageView) ?: android.graphics.RectF() }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val deleteView = view.findViewById<ImageView>(R.id.deleteVw)
            deleteView.visibility = if (deleteView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The click handler is set again on every tap; it detaches the tag from its
            // RelativeLayout parent and only then tells the listener.
            deleteView.setOnClickListener {
                (view.parent as RelativeLayout).removeView(view)
                listener.onTagRemoved(view)
            }

            return super.onSingleTapUp(e)
        }
    }

    private var mGestureDetector: GestureDetector? = GestureDetector(imageView.context, gestureListener)


    override fun onTouch(vw: View, event: MotionEvent): Boolean {
        view = vw
        arrowView = vw.findViewById(R.id.ivUserTagArrow)
        rlTagInfo = vw.findViewById(R.id.rlTagInfo)

        mGestureDetector?.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This is the offset between the finger and the view's top-left, so the view keeps
                // its grip point: with rawX 300 and view.x 250, dX is 50, and moving to rawX 340
                // places the view at 290.
                dX = event.rawX - view.x
                dY = event.rawY - view.y

                val left = imageBounds.left
                val right = imageBounds.right
                val top = imageBounds.top
                val bottom = imageBounds.bottom

                minX = left
                // Subtracting the view size keeps the whole tag inside: with right 1000 and width
                // 200, the view's x may go up to 800.
                maxX = right - view.width
                minY = top
                maxY = bottom - view.height

            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX - dX
                val y = event.rawY - dY

                // Apply constraints
                view.x = x.coerceIn(minX, maxX)
                view.y = y.coerceIn(minY, maxY)

                // When the tag comes within 50 px of the lowest allowed position, the arrow flips
                // to point up from below the info box.
                val isBottom = (maxY - y) <= 50f

                // Store the raw drag position
                mediaImageTag.xPos = x
                mediaImageTag.yPos = y

                adjustArrowPosition(x, vw, isBottom)
            }
            MotionEvent.ACTION_UP->{

                // This is the arrow tip in parent coordinates, at the arrow's horizontal middle
                // and bottom edge.
                val centerX  = (view.x+arrowView.x+(arrowView.width/2))
                val centerY = (view.y+arrowView.y + (arrowView.height))

                val normalized = ImageUtils.getNormalizedCoordinates(imageView,imageBounds, centerX, centerY)
                MLog.v("ImageTag", "ImageTag ACTION_UP $centerX, $centerY  ===> $normalized")
                if(normalized!=null) {
                    listener.onTagMoved(view,normalized.first, normalized.second)
                }
            }
        }
        return true
    }

    private fun adjustArrowPosition(tagX: Float, tagFrame: View, isBottom: Boolean) {

        val tagCenterX = tagFrame.width/2f
        val arrowWidth = arrowView.width

        // These are the gaps between the tag and the image's side edges, floored at zero, and they
        // decide whether the arrow slides toward a side.
        val leftDist = (tagX - imageBounds.left).coerceAtLeast(0f)
        val rightDist = (imageBounds.right - (tagX + tagFrame.width)).coerceAtLeast(0f)

        arrowView.apply {
            when {
                leftDist < 50f -> {
                    // For example, a leftDist of 25 gives a factor of 0.5, so the arrow sits
                    // halfway between the left edge and the centred spot, plus 10 px.
                    val factor = leftDist / 50f
                    x = lerp(0f, tagCenterX - arrowWidth / 2, factor) + 10f
                }
                rightDist < 50f -> {
                    val factor = rightDist / 50f
                    x = lerp((tagFrame.width - arrowWidth).toFloat(), tagCenterX - arrowWidth / 2, factor) - 10f
                }
                else -> x = tagCenterX - arrowWidth / 2
            }
        }

        arrowView.apply {
            if (!isBottom) {
                translationY = 1.25f
                y = 0f
                rotation =  0f
            }else{
                rotation = 180f
                // In the flipped case the arrow sits below the info box, at its height plus a 4sdp
                // gap.
                y= rlTagInfo.height + rlTagInfo.resources.getDimensionPixelSize(R.dimen._4sdp).toFloat()
            }
        }

    }

    /**
     * A factor of 0 returns start, 1 returns end, and 0.5 returns the midpoint.
     */
    fun lerp(start: Float, end: Float, factor: Float): Float =
        start + (end - start) * factor

    interface ActionListener {
        fun onTagMoved(view: View, normalizedX: Float, normalizedY: Float)
        fun onTagRemoved(view: View)
    }
}
