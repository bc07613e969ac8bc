/*
 * Declares a callback-based contract for loading a conversation's messages, either from a
 * ConversationModel or from a Notification, for paging further with a cursor, and for sending a
 * message with file paths. Results reach callers only through onSuccess and onFailure lambdas, and
 * the failure signature differs from method to method.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.Notification

interface ConversationInteractor {
    /**
     * Failure arrives as a String with an IllustrationModel rather than an Int code as in
     * fetchMessages.
     */
    fun fetchMessagesV2(
        data: ConversationModel,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (String, IllustrationModel) -> Unit
    )

    /**
     * Failure yields an unnamed Int followed by a String, so callers depend on the implementation
     * for their meaning.
     */
    fun fetchMessages(
        data: ConversationModel,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (Int, String) -> Unit
    )

    /**
     * This is the only failure lambda with named parameters: a String error code first, then an
     * Int status.
     */
    fun fetchMessagesFromNotification(
        notification: Notification,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (errorCode: String, withStatus: Int) -> Unit
    )

    /**
     * The cursor is non-null here and comes after data, whereas reFetchMessages takes a nullable
     * cursor as its first parameter.
     */
    fun reFetchMessagesV2(
        data: ConversationModel,
        cursor: String,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (String, IllustrationModel) -> Unit
    )


    fun reFetchMessages(
        cursor: String?,
        data: ConversationModel,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (String) -> Unit
    )

    /**
     * cursor may be null; threadId is always required.
     */
    fun reFetchMessagesFromNotification(
        cursor: String?,
        notification: Notification,
        threadId: String,
        onSuccess: (ArrayList<ConversationViewModel>) -> Unit,
        onFailure: (String) -> Unit
    )

    /**
     * Success hands back a single ConversationViewModel rather than a list.
     */
    fun postMessage(
        message: String,
        filePaths: ArrayList<String>,
        conversationModel: ConversationModel,
        onSuccess: (ConversationViewModel) -> Unit,
        onFailure: (String) -> Unit
    )
}
