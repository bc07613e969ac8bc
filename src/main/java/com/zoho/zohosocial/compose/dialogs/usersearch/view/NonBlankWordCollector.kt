/*
 * Forwards non-empty words to the downstream collector. An empty word instead resets the popup's
 * search state: the presenter's current word for the selected network is cleared, then on the main
 * thread progress may be hidden and the adapter is refreshed with an emptied list.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import com.zoho.zohosocial.common.utils.data.MLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class NonBlankWordCollector(
    private val downstream: FlowCollector<String>,
    private val popup: UserSearchPopup
    ) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
        else{
            popup.presenter?.let { it.setCurrentWord(it.currentSelectedNetwork, "") }
            // View and adapter updates are switched to the main dispatcher; progress is hidden
            // only when the selected network has no entry in the selection map.
            withContext(Dispatchers.Main) {
                MLog.v("Input", "Mention clear view")

                if (popup.presenter?.let { it.currentUserSelectionMap[it.currentSelectedNetwork] } == null) {
                    popup.hideProgress()
                }
                if (popup.presenter != null) {

                    popup.presenter!!.updateCurrentUserSearchListWithSelectedItem(ArrayList())
                }
                popup.presenter?.userAdapter?.update(popup.presenter!!.currentUserSearchList, popup.presenter!!.currentSelectedNetwork)

            }
        }
    }
}
