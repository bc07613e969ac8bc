/*
 * Starts the first message load for a conversation opened from a notification. LinkedIn page and
 * Bluesky notifications are turned into a ConversationModel, which goes through fetchMessages and
 * is then stored on the activity. Every other network hands the raw notification to the presenter.
 */
package com.zoho.zohosocial.conversation.view

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.messages.model.ConversationModel

internal suspend fun ConversationActivity.fetchNotificationMessages(
    ctNotificationNetwork: Int
) {
    if (ctNotificationNetwork == NetworkObject.LINKEDIN_PAGE) {
        val data = ConversationModel().apply {
            id = notification?.post_id ?: ""
            // For example, from_id "a" and profile id "p" give "a_p_linkedin"; a missing channel
            // profile id is concatenated as the text "null".
            threadId = (notification?.from_id.orEmpty() + "_" +
                channels[NetworkObject.LINKEDIN_PAGE]?.profile_id) + "_linkedin"
            network = NetworkObject.LINKEDIN_PAGE
            idForPostingMessage = id
        }
        presenter.fetchMessages(data)
        // Storing the model here is what later lets reFetchConversationMessages use this model.
        setConversationModelFromNotification(data)
    } else if (ctNotificationNetwork == NetworkObject.BLUESKY) {
        val data = ConversationModel().apply {
            id = notification?.convoId ?: ""
            threadId = (notification?.actor.orEmpty() + "_" +
                notification?.networkid.orEmpty() + "_bluesky")
            network = NetworkObject.BLUESKY
            idForPostingMessage = id
        }
        presenter.fetchMessages(data)
        setConversationModelFromNotification(data)
    } else {
        // Throws if notification is null, unlike the two branches above.
        presenter.fetchMessagesFromNotification(notification!!)
    }
}
