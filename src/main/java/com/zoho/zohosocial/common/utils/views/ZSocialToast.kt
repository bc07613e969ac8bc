/*
 * Shows a short or long toast at the bottom centre, raised by a fixed distance in dp. The toast is
 * returned so the caller can cancel it.
 */
package com.zoho.zohosocial.common.utils.views

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * A toast shown near the bottom of the screen.
 */
class ZSocialToast {

    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val LENGTH_LONG = Toast.LENGTH_LONG
    }

    fun showFromBottom(context: Context, message: String, duration: Int): Toast {
        val toast = Toast.makeText(context, message, duration)
        // 64 dp in pixels: at density 2.0 the offset is 128 px.
        val offset = (64 * context.resources.displayMetrics.density).toInt()
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
        toast.show()
        return toast
    }
}
