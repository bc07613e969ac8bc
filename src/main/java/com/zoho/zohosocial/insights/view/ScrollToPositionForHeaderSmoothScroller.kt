/*
 * Smooth scroller whose target item, on either axis, stops aligned to the list's start edge rather
 * than the nearest visible edge.
 */
package com.zoho.zohosocial.insights.view

import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollToPositionForHeaderSmoothScroller(activity: InsightsActivity) :
    LinearSmoothScroller(activity) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
