package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.SpannableStringBuilder
import com.zoho.zohosocial.main.messages.model.ConversationModel

/**
 * Callback that stores the finished spannable as the conversation's message text.
 */
internal class MessagesSpannableSetter2(private val conversation: ConversationModel): (SpannableStringBuilder) -> Unit {
    override fun invoke(ss: SpannableStringBuilder) {
        conversation.messageSpannable = ss
    }
}
