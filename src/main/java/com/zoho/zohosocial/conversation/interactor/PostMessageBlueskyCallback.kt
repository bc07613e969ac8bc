/*
 * Turns the server's reply to a sent Bluesky direct message into a right-aligned view model for
 * the conversation screen. The reply's data object supplies the new message id, its text and its
 * send time. The recipient name and image are copied from the conversation's sender fields.
 * Request failures reported by ApiUtil pass their message straight to the failure lambda.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import org.json.JSONException
import org.json.JSONObject

class PostMessageBlueskyCallback(private val onSuccessHandler: (repliedData: ConversationViewModel) -> Unit,
                                 private val onFailureHandler: (error: String) -> Unit,
                                 private val conversationModel: ConversationModel
): ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {

        MLog.e("postMessageBluesky", "postMessageBluesky success $response")
        try {
            val json = JSONObject(response)

            // A missing data object becomes an empty one, so the id check below fails and the
            // generic error is reported instead of a null dereference.
            val dataObj: JSONObject? = json.optJSONObject("data") ?: JSONObject()
            val id: String = dataObj?.optString("id").orEmpty()

            if (id.isEmpty()) {
                onFailureHandler("Something went wrong. Please try later")
            } else {
                val text = dataObj?.optString("text").orEmpty()
                val sentAt = dataObj?.optString("sentAt") ?: ""
                val sentMessage = ConversationModel()
                sentMessage.messageType = MessageTypes.SENT
                sentMessage.id = id
                sentMessage.to_name = conversationModel.from_name
                sentMessage.to_image = conversationModel.from_image
                sentMessage.message = text
                // The send time is parsed with getGpDate, and when that yields null, 0
                // milliseconds is used for both the time label and the day header.
                val date = DateUtil().getGpDate(sentAt)
                sentMessage.created_at = DateUtil().getTimeAlone(date?.time ?: 0L)
                sentMessage.headerDate = DateUtil().getDayAloneKindaPretty(date?.time ?: 0L)
                // view type 2: sent text message
                onSuccessHandler(ConversationViewModel(ConversationViewModel.RIGHT, sentMessage))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(message: String, type: String) {
        onFailureHandler(message)
    }
}
