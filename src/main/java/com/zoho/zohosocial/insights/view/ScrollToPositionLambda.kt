/*
 * Smoothly scrolls the charts list (insightsChartsRecyclerView) until the item at the stored
 * position sits at the list's start edge.
 */
package com.zoho.zohosocial.insights.view

class ScrollToPositionLambda constructor(private val position: Int, private val activity: InsightsActivity) : Function0<Unit> {

    override fun invoke() {
        val smoothScroller = ScrollToPositionSmoothScroller(activity)
        smoothScroller.targetPosition = position
        val layoutManager = activity.mBinding.insightsChartsRecyclerView.layoutManager
        // If the list has no layout manager yet, the safe call does nothing.
        layoutManager?.startSmoothScroll(smoothScroller)
    }
}
