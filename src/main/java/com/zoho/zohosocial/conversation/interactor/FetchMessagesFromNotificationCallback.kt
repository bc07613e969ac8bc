/*
 * Handles the OkHttp response when a conversation is opened from a notification, where only a
 * network id is available instead of a full conversation model. The body text is logged and parsed
 * by one of two parsers chosen by network. The resulting view models go to the success lambda. The
 * failure lambda here takes the message first and the error code second, which is the reverse of
 * the plain fetch callback's order.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FetchMessagesFromNotificationCallback(private val onSuccessHandler: (messagesList: ArrayList<ConversationViewModel>) -> Unit,
                                            private val onFailureHandler: (error: String, errorType: Int) -> Unit,
                                            private val network: Int, private val interactor: ConversationInteractorImpl): Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailureHandler(e.toString(), NetworkConstants.GENERAL_ERROR)
    }

    override fun onResponse(call: Call, response: Response) {

        try {
            val resp = response.body?.string()
            MLog.e("CONVERSATIONS", resp)
            // Google My Business pages use the V2 parser
            val messagesList: ArrayList<ConversationViewModel> = if (network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                MessageParsers.getMessages(interactor.ctx, network, interactor.presenter, resp)
            } else {
                MessageParsers.getMessagesV2(interactor.ctx, network, interactor.presenter, resp ?: "")
            }

            onSuccessHandler(messagesList)
        } catch (e: java.lang.Exception) {
            onFailureHandler(e.toString(), NetworkConstants.GENERAL_ERROR)
        }
    }
}
