/*
 * Function object bound to one ComposeActivity that holds nothing but that reference; invoking it
 * with an ArrayList of RChannel refreshes that activity's channel list.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal class ComposeActivitySchedulePostChannelsUpdater(private val activity: ComposeActivity) : (ArrayList<RChannel>) -> Unit {
    override fun invoke(channels: ArrayList<RChannel>) {
        // Forwards every channel list unchanged to updateChannelsRecyclerView.
        activity.updateChannelsRecyclerView(channels)
    }
}
