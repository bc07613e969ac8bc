package com.zoho.zohosocial.compose.imageeditor

import android.graphics.Bitmap
import android.graphics.Color

object BitmapUtils {

    /**
     * Crops away the fully transparent rows and columns around the drawn content, e.g. the empty
     * margins of the editor view around a letterboxed image. A bitmap with no visible pixel is
     * returned as it is.
     */
    fun removeTransparency(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        var minX = width
        var minY = height
        var maxX = -1
        var maxY = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }
        if (maxX < minX || maxY < minY) return source
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1)
    }
}
