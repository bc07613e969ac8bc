/*
 * Provides a base gesture listener that callers subclass to override only the callbacks they need;
 * the callbacks it doesn't override do nothing and report the event as consumed.
 */
package com.zoho.zohosocial.common.utils.views.image.zoom

import android.view.GestureDetector
import android.view.MotionEvent

open class SimpleGestureListener : GestureDetector.OnGestureListener {
    override fun onShowPress(e: MotionEvent) {
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true from onDown lets a GestureDetector go on to report the later scroll,
        // fling and tap events of the same gesture.
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }
}
