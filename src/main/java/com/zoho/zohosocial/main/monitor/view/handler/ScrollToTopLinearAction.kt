/*
 * Scrolls the monitor recycler view back to its first item when it uses a WrapLinearLayoutManager,
 * the list counterpart of the grid scroll action.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager

internal class ScrollToTopLinearAction(private val fragment: MonitorHandlerFragmentNew) : () -> Unit {
    override fun invoke() {
        val manager =
            fragment.mBinding?.monitorHandlerRecyclerView?.layoutManager as WrapLinearLayoutManager
        manager.scrollToPosition(0)
    }

}
