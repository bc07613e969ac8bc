/*
 * Converts between pixels and dp using densityDpi divided by 160, and truncates the result toward
 * zero.
 */
package com.zoho.zohosocial.common.utils.views.image

import android.content.Context

class PixelsManager {
    fun convertPixelsToDp(px: Int, context: Context): Int {
        // At 480 dpi the factor is 3, so 100 px gives 33 dp.
        return (px / (context.resources.displayMetrics.densityDpi / 160f)).toInt()
    }

    fun convertDpToPixel(dp: Int, context: Context): Int {
        return (dp * (context.resources.displayMetrics.densityDpi / 160f)).toInt()
    }
}
