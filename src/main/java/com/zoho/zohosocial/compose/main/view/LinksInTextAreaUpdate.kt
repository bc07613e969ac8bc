/*
 * A callable that puts a rebuilt spannable into the compose text field and then places the cursor.
 */
package com.zoho.zohosocial.compose.main.view

import android.text.SpannableStringBuilder

import kotlin.jvm.internal.Ref

class LinksInTextAreaUpdate(
    val activity: ComposeActivity,
    val spannable: SpannableStringBuilder,
    val newStart: Ref.IntRef
) : Function0<Unit> {
    override fun invoke() {
        activity.mProgrammaticTextChanger?.updateText(spannable)
        // The cursor is set 100 ms later, after the text update. newStart is read only then, and a
        // negative value is clamped to 0.
        activity.mComposeBinding.content.postDelayed({
            activity.mComposeBinding.content.setSelection(newStart.element.coerceAtLeast(0))
        }, 100)
    }
}
