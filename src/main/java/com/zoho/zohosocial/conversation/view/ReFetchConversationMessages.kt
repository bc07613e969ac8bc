/*
 * Refreshes the stored conversation, using the V2 refetch only for Google My Business pages.
 */
package com.zoho.zohosocial.conversation.view

import com.zoho.zohosocial.compose.data.NetworkObject

internal suspend fun ConversationActivity.reFetchConversationMessages() {
    // With no stored model, nothing is refetched.
    val conversationModel = conversationModel ?: return
    if (conversationModel.network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
        presenter.reFetchMessages(conversationModel)
    } else {
        presenter.reFetchMessagesV2(conversationModel)
    }
}
