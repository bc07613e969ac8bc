/*
 * Scrolls the monitor recycler view back to its first item when its layout manager is a
 * WrapGridLayoutManager.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager

internal class ScrollToTopGridAction(private val fragment: MonitorHandlerFragmentNew) : () -> Unit {
    override fun invoke() {
        val manager =
            fragment.mBinding?.monitorHandlerRecyclerView?.layoutManager as WrapGridLayoutManager
        manager.scrollToPosition(0)
    }

}
