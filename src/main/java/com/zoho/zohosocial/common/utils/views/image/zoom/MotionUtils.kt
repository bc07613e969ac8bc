/*
 * Writes the midpoint between two touch pointers into a point that the caller supplies.
 */
package com.zoho.zohosocial.common.utils.views.image.zoom

import android.graphics.PointF
import android.view.MotionEvent

object MotionUtils {

    @JvmStatic
    fun midPointOfEvent(point: PointF, event: MotionEvent) {
        // With any other pointer count the point keeps its previous value.
        if (event.pointerCount == 2)
            point.set(
                (event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2
            )
    }
}
