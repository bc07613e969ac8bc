/*
 * Puts the given content into the compose field through the programmatic text changer, then moves
 * the cursor to the captured position 100 ms later.
 */
package com.zoho.zohosocial.compose.main.view

import android.text.SpannableStringBuilder
import kotlin.jvm.internal.Ref

internal class ExpandLinksPostAction(private val activity: ComposeActivity, private val inputContent: SpannableStringBuilder, private val newStart: Ref.IntRef):Function0<Unit> {
    override fun invoke() {
        // The safe call skips the text update if no changer is set, but the delayed selection
        // below is still posted.
        activity.mProgrammaticTextChanger?.updateText(inputContent)
        activity.mComposeBinding.content.postDelayed({
            // coerceAtLeast(0) keeps a negative stored position out of setSelection; for example,
            // -1 becomes 0.
            activity.mComposeBinding.content.setSelection(newStart.element.coerceAtLeast(0))
        }, 100)
    }
}
