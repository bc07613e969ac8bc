/*
 * Adapts an OkHttp callback so that a fetched conversation thread reaches the caller as a list of
 * view models. The response body is read as text and logged. It is then handed to the message
 * parser together with the conversation's network and the interactor's context and presenter, and
 * the result goes to the success lambda. Transport errors go to the failure lambda with the
 * general error code, and so does any exception raised while reading or parsing.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FetchMessagesCallback(
    private val onSuccessHandler: (messagesList: ArrayList<ConversationViewModel>) -> Unit,
    private val onFailureHandler: (errorType: Int, error: String) -> Unit,
    private val conversation: ConversationModel,
    private val interactor: ConversationInteractorImpl
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailureHandler(NetworkConstants.GENERAL_ERROR, e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body yields null, which is passed to the parser as is.
            val resp = response.body?.string()
            MLog.e("CONVERSATIONS", resp)
            val messagesList =
                MessageParsers.getMessages(
                    interactor.ctx,
                    conversation.network,
                    interactor.presenter,
                    resp
                )
            onSuccessHandler(messagesList)
        } catch (e: Exception) {
            onFailureHandler(NetworkConstants.GENERAL_ERROR, e.toString())
        }
    }
}
