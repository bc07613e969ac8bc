/*
 * A channel-list callback that hands the selected channels to the activity so it can redraw its
 * channels list.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal class ManageIntentsChannelsCallback(private val receiver: ComposeStoryActivity) :
    (ArrayList<RChannel>) -> Unit {
    override fun invoke(selectedChannels: ArrayList<RChannel>) {
        receiver.updateChannelsRecyclerView(selectedChannels)
    }
}
