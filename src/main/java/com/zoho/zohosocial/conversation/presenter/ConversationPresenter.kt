/*
 * Contract for loading, refreshing and posting conversation messages. Each load method has a
 * refetch counterpart that takes the same input, either a ConversationModel or a Notification.
 */
package com.zoho.zohosocial.conversation.presenter

import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.notification.data.Notification

interface ConversationPresenter {

    fun fetchMessages(data : ConversationModel)
    fun fetchMessagesFromNotification(notification: Notification)
    fun fetchMessagesV2(data: ConversationModel)
    /**
     * filePaths carries attachment paths sent along with the text for the given conversation.
     */
    fun postMessage(message: String, filePaths: ArrayList<String>, conversationModel: ConversationModel)
    fun reFetchMessages(data : ConversationModel)
    fun reFetchMessagesFromNotification(notification: Notification)
    fun reFetchMessagesV2(data: ConversationModel)
}
