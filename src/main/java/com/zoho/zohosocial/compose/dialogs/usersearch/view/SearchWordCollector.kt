/*
 * Terminal collector that hands each emitted word to the popup's user search retrieval.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import kotlinx.coroutines.flow.FlowCollector

internal class SearchWordCollector(
    private val popup: UserSearchPopup
    ) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        popup.retrieveUserSearchResults(value)
    }
}
