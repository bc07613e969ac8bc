/*
 * Receives the reply to a conversation refresh request and hands every parsed message in it to the
 * success handler as one list. The body is read as text, logged, and parsed by
 * MessageParsers.getMessages for the conversation's network, with the interactor's context and
 * presenter passed through.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ReFetchMessagesCallback(
    private val failureHandler: (String) -> Unit,
    private val interactor: ConversationInteractorImpl,
    private val conversationModel: ConversationModel,
    private val successHandler: (ArrayList<ConversationViewModel>) -> Unit
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        failureHandler.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {


            val strResponse = response.body?.string()
            MLog.e("CONVERSATIONS", strResponse)
            val conversations = MessageParsers.getMessages(
                interactor.ctx,
                conversationModel.network,
                interactor.presenter,
                strResponse
            )
            // A parse exception, or one thrown by successHandler, goes to failureHandler as its
            // toString text.
            successHandler.invoke(conversations)
        } catch (e: Exception) {
            failureHandler.invoke(e.toString())
        }

    }
}
