/*
 * Keeps the crop window in picture pixels and converts to view pixels only while drawing or
 * reading a touch, through scale(), which also recomputes imageRect. A new picture, ratio or
 * orientation recentres the window through resetCropRect, which tells the listener. A drag tells
 * the listener only when the finger lifts. Rotation and flips replace the stored bitmap itself, so
 * croppedImage cuts from the turned picture.
 */
package com.zoho.zohosocial.common.utils.views.cropper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a picture fitted in the view with a crop window over it. The user drags the window or its
 * corners; an aspect ratio, when set, keeps the window's shape. The picture can be rotated and
 * flipped; croppedImage is the part under the window (the whole picture when the window is
 * hidden).
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnSetCropOverlayMovedListener {
        fun onCropOverlayMoved(rect: Rect?)
    }

    /**
     * The picture as currently turned; transform replaces it.
     */
    private var bitmap: Bitmap? = null
    /** The crop window in picture pixels. */
    private val cropRect = RectF()
    /**
     * 0 in both means no fixed ratio; setAspectRatio stores only positive pairs.
     */
    private var aspectX = 0
    private var aspectY = 0
    private var showOverlay = true
    private var movedListener: OnSetCropOverlayMovedListener? = null

    /**
     * Filled by scale() on each draw and touch.
     */
    private val imageRect = RectF()
    private val density = resources.displayMetrics.density
    /**
     * Both sizes are divided by the scale where they are used, so the grab area stays 24 dp and
     * the smallest window 32 dp on screen, whatever the picture's size.
     */
    private val touchRadius = 24 * density
    private val minWindow = 32 * density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    /**
     * Alpha 140 of 255 darkens the picture outside the window.
     */
    private val shadePaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }

    /**
     * One of the DRAG_ constants, set on ACTION_DOWN and cleared on up or cancel.
     */
    private var dragMode = DRAG_NONE
    private var lastX = 0f
    private var lastY = 0f

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        resetCropRect()
        invalidate()
    }

    fun setOnSetCropOverlayMovedListener(listener: OnSetCropOverlayMovedListener?) {
        movedListener = listener
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        // Non-positive values leave the previous ratio in place; clearAspectRatio drops it.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return
        aspectX = aspectRatioX
        aspectY = aspectRatioY
        resetCropRect()
        invalidate()
    }

    fun clearAspectRatio() {
        aspectX = 0
        aspectY = 0
        resetCropRect()
        invalidate()
    }

    fun setShowCropOverlay(show: Boolean) {
        showOverlay = show
        invalidate()
    }

    /** Turns the picture by degrees (a multiple of 90); the window starts afresh. */
    fun rotateImage(degrees: Int) {
        // createBitmap sizes the result to the turned bounds, so 90 degrees swaps width and
        // height.
        transform(Matrix().apply { postRotate(degrees.toFloat()) })
    }

    fun flipImageHorizontally() {
        transform(Matrix().apply { postScale(-1f, 1f) })
    }

    fun flipImageVertically() {
        transform(Matrix().apply { postScale(1f, -1f) })
    }

    /** The picture under the crop window, or null without a picture. */
    val croppedImage: Bitmap?
        get() {
            val source = bitmap ?: return null
            // With the window hidden, the stored bitmap itself is returned.
            if (!showOverlay) return source
            val r = Rect()
            // Rounds to whole pixels, then clips to the picture; e.g. a window from 10.4 to 200.6
            // becomes 10 to 201.
            cropRect.round(r)
            r.intersect(0, 0, source.width, source.height)
            // An empty intersection falls back to the whole picture.
            if (r.width() <= 0 || r.height() <= 0) return source
            return Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height())
        }

    private fun transform(matrix: Matrix) {
        val source = bitmap ?: return
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // The old window referred to the untransformed picture, so it is recentred.
        resetCropRect()
        invalidate()
    }

    /** The largest window of the ratio (or the whole picture), centred. */
    private fun resetCropRect() {
        val b = bitmap
        if (b == null) {
            cropRect.setEmpty()
            return
        }
        var w = b.width.toFloat()
        var h = b.height.toFloat()
        if (aspectX > 0 && aspectY > 0) {
            val ratio = aspectX.toFloat() / aspectY
            // Trims the longer side. A 4000x3000 picture at 1:1 has w/h 1.33 > 1, so w becomes
            // 3000; the window then spans 500..3500 by 0..3000.
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        val left = (b.width - w) / 2
        val top = (b.height - h) / 2
        cropRect.set(left, top, left + w, top + h)
        notifyMoved()
    }

    private fun notifyMoved() {
        val r = Rect()
        cropRect.round(r)
        movedListener?.onCropOverlayMoved(r)
    }

    /** Scale from picture pixels to view pixels; imageRect is where the picture is drawn. */
    private fun scale(): Float {
        val b = bitmap ?: return 1f
        val availW = (width - paddingLeft - paddingRight).toFloat()
        val availH = (height - paddingTop - paddingBottom).toFloat()
        // Before layout the scale is 1 and imageRect keeps its previous value.
        if (availW <= 0 || availH <= 0) return 1f
        // Fit inside: a 2000x1000 picture in a 1000x1000 area gives s = 0.5, drawn 1000x500 with a
        // top offset of 250.
        val s = min(availW / b.width, availH / b.height)
        val left = paddingLeft + (availW - b.width * s) / 2
        val top = paddingTop + (availH - b.height * s) / 2
        imageRect.set(left, top, left + b.width * s, top + b.height * s)
        return s
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        val s = scale()
        canvas.drawBitmap(b, null, imageRect, null)
        if (!showOverlay) return
        // The window mapped into view pixels.
        val window = RectF(
            imageRect.left + cropRect.left * s, imageRect.top + cropRect.top * s,
            imageRect.left + cropRect.right * s, imageRect.top + cropRect.bottom * s
        )
        val shade = Path().apply {
            addRect(imageRect, Path.Direction.CW)
            // The opposite winding cuts the window out of the shade under the default non-zero
            // fill, so only the area outside the window is darkened.
            addRect(window, Path.Direction.CCW)
        }
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(window, borderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a picture or with the window hidden the touch is not consumed and passes on.
        val b = bitmap ?: return false
        if (!showOverlay) return false
        val s = scale()
        // Touch position in picture pixels.
        val x = (event.x - imageRect.left) / s
        val y = (event.y - imageRect.top) / s
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The grab radius in picture pixels.
                val r = touchRadius / s
                // Corners are checked before the inside, so a touch near a corner resizes; where
                // corner areas overlap on a small window, the earlier corner in this list wins.
                dragMode = when {
                    near(x, y, cropRect.left, cropRect.top, r) -> DRAG_TOP_LEFT
                    near(x, y, cropRect.right, cropRect.top, r) -> DRAG_TOP_RIGHT
                    near(x, y, cropRect.left, cropRect.bottom, r) -> DRAG_BOTTOM_LEFT
                    near(x, y, cropRect.right, cropRect.bottom, r) -> DRAG_BOTTOM_RIGHT
                    cropRect.contains(x, y) -> DRAG_MOVE
                    else -> DRAG_NONE
                }
                lastX = x
                lastY = y
                // Stops a scrolling parent from taking over only when a drag has begun.
                parent?.requestDisallowInterceptTouchEvent(dragMode != DRAG_NONE)
                return dragMode != DRAG_NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragMode == DRAG_NONE) return false
                if (dragMode == DRAG_MOVE) {
                    // Clamped so the window slides along the edge instead of leaving the picture:
                    // with left at 5, a move of -20 becomes -5.
                    val dx = (x - lastX).coerceIn(-cropRect.left, b.width - cropRect.right)
                    val dy = (y - lastY).coerceIn(-cropRect.top, b.height - cropRect.bottom)
                    cropRect.offset(dx, dy)
                } else {
                    // The finger is clamped to the picture, and the minimum size is 32 dp
                    // converted to picture pixels.
                    resizeTo(b, x.coerceIn(0f, b.width.toFloat()), y.coerceIn(0f, b.height.toFloat()), minWindow / s)
                }
                lastX = x
                lastY = y
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The listener hears only where a drag ended, not each move.
                if (dragMode != DRAG_NONE) notifyMoved()
                dragMode = DRAG_NONE
                return true
            }
        }
        // Other actions, such as a second finger, are consumed without effect.
        return true
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays put. */
    private fun resizeTo(b: Bitmap, x: Float, y: Float, minSize: Float) {
        val anchorX = if (dragMode == DRAG_TOP_LEFT || dragMode == DRAG_BOTTOM_LEFT) cropRect.right else cropRect.left
        // The anchor is the corner opposite the dragged one.
        val anchorY = if (dragMode == DRAG_TOP_LEFT || dragMode == DRAG_TOP_RIGHT) cropRect.bottom else cropRect.top
        // Moving past the anchor does not flip the window; abs makes it grow again on the anchor's
        // original side.
        var w = max(abs(x - anchorX), minSize)
        var h = max(abs(y - anchorY), minSize)
        if (aspectX > 0 && aspectY > 0) {
            val ratio = aspectX.toFloat() / aspectY
            // Shrinks the side that is too long for the ratio, as in resetCropRect.
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        // E.g. dragging top-left with the anchor at (300, 400) to (100, 150) at 1:1 gives w 200
        // and h 250, then h 200. The window becomes 100..300 by 200..400.
        val left = if (anchorX == cropRect.right) anchorX - w else anchorX
        val top = if (anchorY == cropRect.bottom) anchorY - h else anchorY
        val candidate = RectF(left, top, left + w, top + h)
        // A candidate that would leave the picture is dropped whole, so the window keeps its last
        // size instead of being cut.
        if (candidate.left >= 0 && candidate.top >= 0 && candidate.right <= b.width && candidate.bottom <= b.height) {
            cropRect.set(candidate)
        }
    }

    /**
     * A square hit area of side 2r, not a circle.
     */
    private fun near(x: Float, y: Float, px: Float, py: Float, r: Float) = abs(x - px) <= r && abs(y - py) <= r

    private companion object {
        const val DRAG_NONE = 0
        const val DRAG_MOVE = 1
        const val DRAG_TOP_LEFT = 2
        const val DRAG_TOP_RIGHT = 3
        const val DRAG_BOTTOM_LEFT = 4
        const val DRAG_BOTTOM_RIGHT = 5
    }
}
