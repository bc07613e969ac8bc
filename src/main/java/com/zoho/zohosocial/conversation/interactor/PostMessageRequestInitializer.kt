/*
 * Completes a prepared request builder as a form POST whose single field "message" holds the text.
 * It then enqueues the request on the interactor's OkHttp client with a PostMessageNowCallback
 * that reports the reply through the same two handlers.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel

import okhttp3.FormBody
import okhttp3.Request

internal class PostMessageRequestInitializer(
    private val message: String,
    private val interactor: ConversationInteractorImpl,
    private val failureHandler: (String) -> Unit,
    private val conversationModel: ConversationModel,
    private val successHandler: (ConversationViewModel) -> Unit
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        val postRequest: Request = builder.post(
            FormBody.Builder()
                .add("message", message)
                .build()
        ).build()


        MLog.e("LINK INFO URL", postRequest.url.toString())
        // enqueue returns at once, and the handlers run later on an OkHttp worker thread rather
        // than the caller's thread.
        interactor.client.newCall(postRequest).enqueue(
            PostMessageNowCallback(
                failureHandler,
                conversationModel, interactor, successHandler
            )
        )

    }
}
