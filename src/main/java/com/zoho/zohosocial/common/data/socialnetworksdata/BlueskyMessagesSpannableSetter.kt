/*
 * Works as a (SpannableStringBuilder) -> Unit function object that stores each builder it receives
 * in the held conversation's messageSpannable, replacing the earlier value.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.SpannableStringBuilder
import com.zoho.zohosocial.main.messages.model.ConversationModel

internal class BlueskyMessagesSpannableSetter(private val conversation: ConversationModel): (SpannableStringBuilder) -> Unit {
    override fun invoke(spannable: SpannableStringBuilder) {
        conversation.messageSpannable = spannable
    }
}
