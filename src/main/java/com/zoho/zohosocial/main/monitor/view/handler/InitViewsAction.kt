/*
 * Resets the monitor screen for a column refresh: it hides the main activity's monitor dot, shows
 * the refresh spinner, scrolls to the top, asks the fragment to update the selected column and
 * hides the new-post bubble.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.main.home.view.main.MainActivity

internal class InitViewsAction(private val fragment: MonitorHandlerFragmentNew) : ()-> Unit {
    override fun invoke() {
        (fragment.ctx as MainActivity).showMonitorDot(false)
        fragment.mBinding?.refresh?.isRefreshing = true
        val layoutManager = fragment.mBinding?.monitorHandlerRecyclerView?.layoutManager
        // Both wrap managers are handled as LinearLayoutManager, so one scroll call serves list
        // and grid layouts.
        val manager: LinearLayoutManager =
            if (layoutManager is WrapLinearLayoutManager) layoutManager
            else layoutManager as WrapGridLayoutManager
        manager.scrollToPositionWithOffset(0, 0)
        // selectedMonitorColumn must be set before this runs.
        fragment.updateColumn(fragment.selectedMonitorColumn!!)
        fragment.mBinding?.newPostBubble?.visibility = View.GONE
    }
}
