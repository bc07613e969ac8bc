package com.zoho.zohosocial.common.utils.views.image.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import com.zomato.photofilters.imageprocessors.SubFilter
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Shades the edges of the picture, clear at the centre: alpha (up to 255) is how dark the corners
 * get; a negative alpha lightens them instead.
 */
class VignetteSubFilter(context: Context, private val alpha: Int) : SubFilter {

    override fun process(inputImage: Bitmap): Bitmap {
        val image = if (inputImage.isMutable) inputImage else inputImage.copy(Bitmap.Config.ARGB_8888, true)
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        if (w <= 0f || h <= 0f || alpha == 0) return image
        val edge = if (alpha > 0) Color.BLACK else Color.WHITE
        val edgeColor = Color.argb(abs(alpha).coerceAtMost(255), Color.red(edge), Color.green(edge), Color.blue(edge))
        val radius = hypot(w / 2, h / 2)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = RadialGradient(
            w / 2, h / 2, radius,
            intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, edgeColor),
            floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
        Canvas(image).drawRect(0f, 0f, w, h, paint)
        return image
    }
}
