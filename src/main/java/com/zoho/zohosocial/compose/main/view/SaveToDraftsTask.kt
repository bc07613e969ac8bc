/*
 * Saves the current story as a draft through the presenter.
 */
package com.zoho.zohosocial.compose.main.view

internal suspend fun ComposeStoryActivity.saveToDraftsTask() {
    // The content-acquired flag is reset before the draft request is sent.
    IS_CONTENT_ACQUIRED = false
    presenter.publishDraft(getPostIntent())
}
