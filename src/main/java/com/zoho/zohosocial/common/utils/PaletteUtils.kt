package com.zoho.zohosocial.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

class PaletteUtils {

    /**
     * A width x height background running from the average colour of the image's top half to
     * that of its bottom half.
     */
    fun getDominantGradient(bitmap: Bitmap, height: Int, width: Int): Bitmap {
        val top = averageColor(bitmap, 0, bitmap.height / 2)
        val bottom = averageColor(bitmap, bitmap.height / 2, bitmap.height)
        val result = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.shader = LinearGradient(0f, 0f, 0f, result.height.toFloat(), top, bottom, Shader.TileMode.CLAMP)
        Canvas(result).drawRect(0f, 0f, result.width.toFloat(), result.height.toFloat(), paint)
        return result
    }

    private fun averageColor(bitmap: Bitmap, fromY: Int, toY: Int): Int {
        if (bitmap.width == 0 || toY <= fromY) return Color.BLACK
        // Every pixel of a sampled grid of at most 32 x 32 counts once.
        val stepX = (bitmap.width / 32).coerceAtLeast(1)
        val stepY = ((toY - fromY) / 32).coerceAtLeast(1)
        var r = 0L
        var g = 0L
        var b = 0L
        var n = 0L
        var y = fromY
        while (y < toY) {
            var x = 0
            while (x < bitmap.width) {
                val p = bitmap.getPixel(x, y)
                r += Color.red(p); g += Color.green(p); b += Color.blue(p); n++
                x += stepX
            }
            y += stepY
        }
        return if (n == 0L) Color.BLACK else Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
