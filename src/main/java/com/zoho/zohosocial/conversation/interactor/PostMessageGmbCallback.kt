/*
 * Turns the server's reply to a Google My Business message into a view model for the sent side of
 * the thread. The reply counts as sent only when the top-level code is 200 and data.messageId is
 * non-empty. The id, the text and an optional file URL under data.image.contentInfo are then
 * copied into a new ConversationModel. The reply carries no timestamp that this code reads, so the
 * current device time fills the time label and the day header.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class PostMessageGmbCallback(private val onSuccessHandler: (repliedData: ConversationViewModel) -> Unit,
                                 private val onFailureHandler: (error: String) -> Unit,
                                 private val conversationModel: ConversationModel
): ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {

        MLog.e("postMessageGMB", "postMessageGMB success $response")
        try {
            val json = JSONObject(response)

            // A missing code defaults to -1, which never equals 200, so no message is built from
            // such a reply.
            val code: Int = json.optInt("code", -1)
            val dataObjMain: JSONObject? = json.optJSONObject("data")
            val dataObjName: String? = dataObjMain?.optString("name")
            val dataObjMessageId: String? = dataObjMain?.optString("messageId")
            val text = dataObjMain?.optString("text").orEmpty()
            // Absent image or contentInfo objects become empty ones, so the lookup chain ends with
            // an empty URL instead of failing on null.
            val postImageObj: JSONObject? = dataObjMain?.optJSONObject("image") ?: JSONObject()
            val contentInfoObj: JSONObject? = postImageObj?.optJSONObject("contentInfo") ?: JSONObject()
            val videoUrl: String? = contentInfoObj?.optString("fileUrl") ?: ""

            if (code == 200 && !dataObjMessageId.isNullOrEmpty()) {
                val sentMessage = ConversationModel()
                sentMessage.messageType = MessageTypes.SENT
                sentMessage.id = dataObjMessageId
                sentMessage.to_name = conversationModel.from_name
                sentMessage.to_image = conversationModel.from_image
                sentMessage.message = text

                sentMessage.created_at = DateUtil().getTimeAlone(Calendar.getInstance().timeInMillis)
                sentMessage.headerDate = DateUtil().getDayAloneKindaPretty(Calendar.getInstance().timeInMillis)
                // An empty URL adds no media, while any non-empty URL is stored as an external-URL
                // media item, and that item later selects the image layout.
                if (!videoUrl.isNullOrEmpty()) {
                    val media: SocialMedia = SocialMedia()
                    media.TYPE = MediaTypes.EXTERNAL_URL
                    media.src = videoUrl
                    sentMessage.media.add(media)
                }
                // view type 4: sent message with media, 2: sent text message
                if (!sentMessage.media.isNullOrEmpty()) {
                    onSuccessHandler(ConversationViewModel(ConversationViewModel.RIGHT_IMAGE, sentMessage))
                } else {
                    onSuccessHandler(ConversationViewModel(ConversationViewModel.RIGHT, sentMessage))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(message: String, type: String) {
        onFailureHandler(message)
    }
}
