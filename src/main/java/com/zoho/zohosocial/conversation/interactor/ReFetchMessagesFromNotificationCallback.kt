/*
 * Handles the reply to a message refresh started from a notification, where only a network id is
 * known rather than a full conversation model. The reply text goes to MessageParsers.getMessagesV2
 * for Google My Business and to getMessages for every other network. The resulting list is passed
 * to the success handler.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ReFetchMessagesFromNotificationCallback(
    private val failureHandler: (String) -> Unit,
    private val network: Int,
    private val interactor: ConversationInteractorImpl,
    private val successHandler: (ArrayList<ConversationViewModel>) -> Unit
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        failureHandler.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {

            var conversations: ArrayList<ConversationViewModel>
            val strResponse = response.body?.string()
            MLog.e("CONVERSATIONS", strResponse)
            // getMessagesV2 takes a non-null String, so a missing body reaches it as an empty
            // string, while getMessages receives the nullable text unchanged.
            conversations = if (network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
                MessageParsers.getMessages(
                    interactor.ctx,
                    network,
                    interactor.presenter,
                    strResponse
                )
            else
                MessageParsers.getMessagesV2(
                    interactor.ctx,
                    network,
                    interactor.presenter,
                    strResponse ?: ""
                )

            successHandler.invoke(conversations)
        } catch (e: Exception) {

            failureHandler.invoke(e.toString())
        }
    }
}
