/*
 * Jumps the charts list straight back to its first item, with no smooth scrolling.
 */
package com.zoho.zohosocial.insights.view

import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager

class ScrollToTopLambda constructor(private val activity: InsightsActivity) : Function0<Unit> {

    /**
     * The cast fails unless the charts list's layout manager is a WrapLinearLayoutManager.
     */
    override fun invoke() {
        (activity.mBinding.insightsChartsRecyclerView.layoutManager as WrapLinearLayoutManager).scrollToPosition(0)
    }
}
