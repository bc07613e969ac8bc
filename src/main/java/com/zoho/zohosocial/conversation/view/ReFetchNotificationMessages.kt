/*
 * Refreshes messages for a notification-opened conversation, rebuilding the same models as
 * fetchNotificationMessages. The LinkedIn branch is chosen by the case-sensitive actiontype
 * "linkedinmessage" rather than by network, and it leaves idForPostingMessage unset. Bluesky is
 * chosen by network. Anything else refetches from the notification itself.
 */
package com.zoho.zohosocial.conversation.view

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.messages.model.ConversationModel

internal suspend fun ConversationActivity.reFetchNotificationMessages(
    ctNotificationNetwork: Int
) {
    // A null notification makes this comparison false, so control falls through to the later
    // branches.
    if (notification?.actiontype.equals("linkedinmessage", ignoreCase = false)) {
        val data = ConversationModel().apply {
            id = notification?.post_id ?: ""
            threadId = (notification?.from_id.orEmpty() + "_" +
                channels[NetworkObject.LINKEDIN_PAGE]?.profile_id) + "_linkedin"
            network = NetworkObject.LINKEDIN_PAGE
        }
        presenter.reFetchMessages(data)
    } else if (ctNotificationNetwork == NetworkObject.BLUESKY) {
        val data = ConversationModel().apply {
            id = notification?.convoId ?: ""
            threadId = (notification?.actor.orEmpty() + "_" +
                notification?.networkid.orEmpty() + "_bluesky")
            network = NetworkObject.BLUESKY
            idForPostingMessage = id
        }
        presenter.reFetchMessages(data)
    } else {
        presenter.reFetchMessagesFromNotification(notification!!)
    }
}
