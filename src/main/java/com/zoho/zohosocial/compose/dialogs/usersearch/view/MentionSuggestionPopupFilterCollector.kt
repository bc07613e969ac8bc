/*
 * Wraps a downstream collector so that empty search text resets the popup instead of being passed
 * on, while non-empty text is forwarded unchanged.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import com.zoho.zohosocial.common.utils.data.MLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class MentionSuggestionPopupFilterCollector(
    private val downstream: FlowCollector<String>,
    private val popup: MentionSuggestionPopup
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isEmpty()) {
            popup.presenter?.run { setCurrentWord(currentSelectedNetwork, "") }
            // These updates touch the popup's views and adapter, so they run on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                MLog.v("Input", "Mention clear view")
                // The progress indicator is hidden only when no user is selected for the current
                // network.
                if(popup.presenter?.run { currentUserSelectionMap[currentSelectedNetwork] }==null)
                    popup.hideProgress()
                // The current list is rebuilt from an empty result before the adapter is refreshed
                // with it.
                popup.presenter?.updateCurrentUserSearchListWithSelectedItem(arrayListOf())
                popup.presenter?.run {
                    userAdapter.update(currentUserSearchList, currentSelectedNetwork)
                }
            }
        } else {
            downstream.emit(value)
        }
    }
}
