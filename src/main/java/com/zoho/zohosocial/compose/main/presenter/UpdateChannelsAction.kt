/*
 * Refreshes the compose screen's channel strip from the current selection. It hides the add
 * control when every channel is selected, shows a "+N" overflow count past three, and redraws the
 * list.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

class UpdateChannelsAction(
    private val selectedChannelList: ArrayList<RChannel>,
    private val presenter: ComposePresenterImpl,
    private val viewList: ArrayList<RChannel>
) : (()-> Unit) {
    override fun invoke() {
        if (selectedChannelList.count() == presenter.channelslist.count())
            presenter.contract.addChannelsVisibility(false)
        else presenter.contract.addChannelsVisibility(true)

        if (selectedChannelList.count() > 3) {
            presenter.contract.moreFrameVisibility(true)
            // Five selected channels give "+2", the number beyond the first three.
            presenter.contract.updateMoreCount("+" + (selectedChannelList.count() - 3))
        } else {
            presenter.contract.moreFrameVisibility(false)
        }
        presenter.contract.updateChannelsRecyclerView(viewList)
    }

}
