/*
 * Adapts an upstream string flow so that each value passes through
 * MentionSuggestionPopupFilterCollector, which handles empty input before the given collector sees
 * it.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MentionSuggestionPopupFilterFlow(
    private val upstream: Flow<String>,
    private val popup: MentionSuggestionPopup
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MentionSuggestionPopupFilterCollector(collector, popup))
    }
}
