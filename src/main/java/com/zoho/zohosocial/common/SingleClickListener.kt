package com.zoho.zohosocial.common

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores further clicks for interval ms after one it has passed on, so a
 * double tap does not run the action twice.
 */
fun View.setSingleClickListener(interval: Long = 1000L, clickListener: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval || lastClickTime == 0L) {
            lastClickTime = now
            clickListener(v)
        }
    }
}
