/*
 * Resets the content-acquired flag, then has the presenter publish the post as a draft.
 */
package com.zoho.zohosocial.compose.main.view

class SaveDraftAction(private val activity: ComposeActivity) {
    fun saveDraft() {
        activity.IS_CONTENT_ACQUIRED = false
        activity.presenter.publishDraft(activity.getPostIntent())
    }
}
