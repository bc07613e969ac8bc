/*
 * Resets the presenter's last character-limit result to no network and zero length.
 */
package com.zoho.zohosocial.compose.main.presenter

@Suppress("nothing_to_inline")
internal suspend inline fun checkValidationsCoroutine(presenter: ComposePresenterImpl) {
    presenter.lastCharValidationNetwork = -1
    presenter.lastCharValidationLength.value = 0
}
