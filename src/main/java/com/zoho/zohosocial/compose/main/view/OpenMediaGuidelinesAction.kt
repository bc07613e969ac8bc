package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.IntentScreenActions

/**
 * Reusable callback that performs UI actions to open media guidelines via intent.
 *
 */
class OpenMediaGuidelinesAction(private val activity: ComposeActivity) : () -> Unit {

    /**
     * Invoked when open media guidelines get triggered.
     *
     * @see [IntentScreenActions.openCustomTab]
     */
    override fun invoke() {
        val composeUtil = IntentScreenActions(activity)
        val composeUrl =
            "https://help.example/portal/en/kb/social/publishing-and-scheduling/publishing-posts/articles/media-guidelines"
        // Opens the fixed guidelines page in a custom tab; the address does not depend on any
        // compose state.
        composeUtil.openCustomTab(composeUrl)
    }
}
