/*
 * Zero-argument action that, when invoked, asks the presenter's contract to show the mention info
 * popup for the list given at construction.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.compose.data.MentionTagInfo

import java.util.ArrayList

class ShowMentionInfoPopupAction(private val presenter: ComposePresenterImpl, private val mentionTagInfoList: ArrayList<MentionTagInfo>) : Function0<Unit> {

    override fun invoke() {
        presenter.contract.showMentionInfoPopup(mentionTagInfoList)
    }
}
