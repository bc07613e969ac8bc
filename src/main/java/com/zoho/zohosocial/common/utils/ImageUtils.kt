package com.zoho.zohosocial.common.utils

import android.graphics.RectF
import android.widget.ImageView

/**
 * Points on an image shown in an ImageView: the rectangle the picture fills (in the coordinates
 * of the view's parent) and points as fractions (0..1) of the picture.
 */
object ImageUtils {

    /**
     * Where the drawable is drawn after the view's image matrix and padding, in the parent's
     * coordinates. Null without a drawable or before layout.
     */
    fun getBoundRectF(imageView: ImageView): RectF? {
        val drawable = imageView.drawable ?: return null
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 || imageView.width == 0) return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageView.imageMatrix.mapRect(rect)
        rect.offset(imageView.x + imageView.paddingLeft, imageView.y + imageView.paddingTop)
        return rect
    }

    /**
     * The point (x, y) in the parent's coordinates as fractions of the picture. Null when the
     * picture has no bounds or the point lies outside it.
     */
    fun getNormalizedCoordinates(imageView: ImageView, bounds: RectF?, x: Float, y: Float): Pair<Float, Float>? {
        val rect = bounds ?: getBoundRectF(imageView) ?: return null
        if (rect.width() <= 0f || rect.height() <= 0f || !rect.contains(x, y)) return null
        return Pair((x - rect.left) / rect.width(), (y - rect.top) / rect.height())
    }

    /**
     * The reverse: fractions of the picture as a point in the parent's coordinates.
     */
    fun mapPointInImageView(imageView: ImageView, x: Float, y: Float): Pair<Float, Float>? {
        val rect = getBoundRectF(imageView) ?: return null
        return Pair(rect.left + x * rect.width(), rect.top + y * rect.height())
    }
}
