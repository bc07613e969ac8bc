/*
 * Builds the sent-message view model from the reply to a LinkedIn message post. When data contains
 * a status field, it must be 200, and when the field is absent the reply is treated as status 200.
 * The message id, the nested content.content.string text and the deliveredAt time are read from
 * data. The text is unescaped and has its hashtags converted before display. A non-200 status
 * reports a generic error, and request failures forward their message unchanged.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.convertHashtag
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.unescapeString
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import org.json.JSONException
import org.json.JSONObject

class PostMessageLinkedinCallback(private val onSuccessHandler: (repliedData: ConversationViewModel) -> Unit,
                                  private val onFailureHandler: (error: String) -> Unit,
                                  private val conversationModel: ConversationModel
): ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {

        MLog.e("postMessageLinkedin", "postMessageLinkedin success $response")
        try {
            val json = JSONObject(response)

            val dataObj: JSONObject? = json.optJSONObject("data")?:JSONObject()
            var status = 200
            if (dataObj?.has("status") == true) {
                status = dataObj.optInt("status")
            }
            if (status == 200) {

                val id: String = dataObj?.optString("id").orEmpty()
                val contentObj: JSONObject? = dataObj?.optJSONObject("content") ?: JSONObject()
                val bodyObj: JSONObject? = contentObj?.optJSONObject("content") ?: JSONObject()
                val text: String = bodyObj?.optString("string").orEmpty()
                val createdTime: String = dataObj?.optString("deliveredAt").orEmpty()
                // deliveredAt arrives as a string and is converted to a Long for DateUtil, so the
                // string "1500" becomes 1500L.
                val finalTime = createdTime.toLong()

                // With an empty id, neither the success lambda nor the failure lambda is called
                // for this reply.
                if (id.isNotEmpty()) {
                    val sentMessage = ConversationModel()
                    sentMessage.messageType = MessageTypes.SENT
                    sentMessage.id = id
                    sentMessage.to_name = conversationModel.from_name
                    sentMessage.to_image = conversationModel.from_image
                    // unescapeString runs before convertHashtag, so escaped characters are
                    // restored before hashtags are processed.
                    sentMessage.message = text.unescapeString().convertHashtag()
                    sentMessage.created_at = DateUtil().getTimeAlone(finalTime)
                    sentMessage.headerDate = DateUtil().getDayAloneKindaPretty(finalTime)
                    // view type 2: sent text message
                    onSuccessHandler(
                        ConversationViewModel(
                            ConversationViewModel.RIGHT, sentMessage
                        )
                    )
                }
            } else {
                onFailureHandler("Something went wrong. Please try later")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(message: String, type: String) {

        onFailureHandler(message)
    }
}
