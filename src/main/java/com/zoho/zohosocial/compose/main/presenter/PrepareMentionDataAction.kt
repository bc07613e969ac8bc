/*
 * Action that replaces the edit text's content with the prepared spannable, puts the cursor at
 * updatedCursorPosition and then reapplies the presenter's arrow link movement.
 * updatedCursorPosition must lie within the new text's length.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.text.SpannableStringBuilder

import com.zoho.zohosocial.common.utils.views.textview.SocialEditText

class PrepareMentionDataAction(private val editText: SocialEditText, private val spannableString: SpannableStringBuilder, private val updatedCursorPosition: Int, private val presenter: ComposePresenterImpl) : Function0<Unit> {

    override fun invoke() {
        editText.setText(spannableString)
        editText.setSelection(updatedCursorPosition)
        presenter.setArrowLinkMovement(editText)
    }
}
