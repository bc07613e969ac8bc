/*
 * Wraps an upstream string flow so each collector receives it through NonBlankWordCollector, which
 * filters out empty words and resets the popup.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankWordFlow(
    private val upstream: Flow<String>,
    private val popup: UserSearchPopup
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonBlankWordCollector(collector, popup = popup))
    }
}
