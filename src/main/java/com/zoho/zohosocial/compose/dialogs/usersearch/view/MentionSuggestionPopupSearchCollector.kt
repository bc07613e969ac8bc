/*
 * A terminal collector: each emitted search string starts the popup's user search for that text.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import kotlinx.coroutines.flow.FlowCollector

internal class MentionSuggestionPopupSearchCollector(
    private val popup: MentionSuggestionPopup
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        popup.retrieveUserSearchResults(value)
    }
}
