/*
 * Hides any shown mention popup and clears the presenter's reference to it.
 */
package com.zoho.zohosocial.compose.main.presenter

internal class MentionPopupDismiss(private val presenter: ComposePresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.mentionDialog?.hidePopup()
        presenter.mentionDialog = null
    }
}
