package com.zoho.zohosocial.compose.main.view

/**
 * This Method is used to hide the mention suggestion popup
 */
class MentionPopupHideAction(private val composeActivity: ComposeActivity) : () -> Unit
{
    override fun invoke() {
        // Does nothing while no mention dialog exists.
        composeActivity.presenter.mentionDialog?.hidePopup()
    }
}
