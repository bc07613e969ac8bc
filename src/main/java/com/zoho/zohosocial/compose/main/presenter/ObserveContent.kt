/*
 * Handles edits to the compose text. Null input is ignored. A link check runs on a
 * SpannableStringBuilder copy only when containsLinkWithSpace matches, and the character limit is
 * refreshed afterwards.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.text.Editable
import android.text.SpannableStringBuilder

import com.zoho.zohosocial.common.utils.containsLinkWithSpace
import com.zoho.zohosocial.common.utils.data.MLog

suspend fun observeContent(editable: Editable?, presenter: ComposePresenterImpl) {
    if (editable == null) return
    try {
        val spannableStringBuilder = editable.let { SpannableStringBuilder(it) }
        if (editable.toString().containsLinkWithSpace()) {
            presenter.checkIfLinkExists(spannableStringBuilder)
        }
        presenter.contract.updateCharLimit()
    } catch (e: Exception) {
        e.printStackTrace().also {
            MLog.v("ComposePresenter", "observeContent method $it")
        }
    }
}
