package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.messages.presenter.ConversationsListPresenterImpl
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import org.json.JSONArray
import org.json.JSONObject

class MessageParsers {

    // Reads a conversations JSON response, updates the presenter's cursor, and builds the list
    // of conversation view models from it.
    fun getConversationsV2(ctx: Context, presenter: Any, jsonData: String): ArrayList<ConversationsListViewModel> {
        val list: ArrayList<ConversationsListViewModel> = arrayListOf()
        try {
            val response = JSONObject(jsonData)
            if (response.has("data")) {
                if (response.has("paging")) {
                    val paging = response.optJSONObject("paging") ?: JSONObject()
                    val cursor = paging.optJSONObject("cursor") ?: JSONObject()
                    val c_cursor = cursor.optString("c_cursor")
                    if (c_cursor.isNotEmpty()) {
                        if (presenter is ConversationsListPresenterImpl) {
                            // The cursor must be valid JSON. If it isn't, this throws, skips every
                            // conversation and returns an empty list. Round-tripping it also
                            // normalizes the string passed to the presenter.
                            val cCursorJSON = JSONObject(c_cursor)
                            presenter.updateCursor(cCursorJSON.toString())
                        }
                    } else {
                        // A missing or empty c_cursor resets the cursor to null, which is also
                        // done when paging is absent. Only ConversationsListPresenterImpl receives
                        // cursor updates, and other presenters are ignored.
                        if (presenter is ConversationsListPresenterImpl) {
                            presenter.updateCursor(null)
                        }
                    }
                } else {
                    if (presenter is ConversationsListPresenterImpl) {
                        presenter.updateCursor(null)
                    }
                }
                val conversationsList = response.optJSONArray("data") ?: JSONArray()
                for (messageIndex in 0 until conversationsList.length()) {
                    // A non-object element throws here. The catch then returns only the
                    // conversations added before it.
                    val conversationsObject: JSONObject = conversationsList[messageIndex] as JSONObject
                    val conversation = ConversationModel()
                    if (conversationsObject.has("id"))
                        conversation.id = conversationsObject.optString("id")
                    if (conversationsObject.has("thread_id"))
                        conversation.threadId = conversationsObject.optString("thread_id")
                    if (conversationsObject.has("network"))
                        conversation.network = SocialNetworkUtil.getNetworkObjectFromName(conversationsObject.optString("network"))

                    if (conversationsObject.has("from")) {
                        val from = conversationsObject.optJSONObject("from") ?: JSONObject()
                        conversation.from_name = from.optString("name")
                        conversation.from_id = from.optString("id")
                        // Any missing level in picture.data.url leaves the image as an empty
                        // string rather than null.
                        conversation.from_image = from.optJSONObject("picture")?.optJSONObject("data")?.optString("url") ?: ""
                    }
                    if (conversationsObject.has("message"))
                        conversation.message = conversationsObject.optString("message")
                    if (conversationsObject.has("createTime")) {
                        conversation.created_at = DateUtil().getTimeAloneGMBTime(conversationsObject.optString("createTime"))
                        conversation.headerDate = DateUtil().getGBMMessagesDateAlone(conversationsObject.optString("createTime"))
                    }
                    if (conversationsObject.has("attachments")) {
                        val attachments = conversationsObject.optJSONObject("attachments") ?: JSONObject()
                        val attachmentsData = attachments.optJSONArray("data") ?: JSONArray()
                        for (j in 0 until attachmentsData.length()) {
                            val attachment = attachmentsData[j] as JSONObject
                            val media = attachment.optJSONObject("media") ?: JSONObject()
                            val mediaData = media.optJSONArray("data") ?: JSONArray()
                            if (mediaData.length() > 0) {
                                val js = mediaData.get(0) as JSONObject
                                val image = js.optJSONObject("image") ?: JSONObject()
                                val socialMedia = SocialMedia()
                                socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                socialMedia.src = image.optString("src")
                                if (socialMedia.src.isNotEmpty()) {
                                    // Any attachment with an image src clears the text, so the
                                    // conversation shows media instead of a message. Only the
                                    // first media entry of each attachment is read.
                                    conversation.message = ""
                                    conversation.media.add(socialMedia)
                                }
                            }
                        }
                    }
                    // A non-empty from_id marks the message as SENT and copies the sender's name
                    // and image into the to_ fields. Without it, the message is RECEIVED.
                    if (conversation.from_id.isNotEmpty()) {
                        conversation.messageType = MessageTypes.SENT
                        conversation.to_name = conversation.from_name
                        conversation.to_image = conversation.from_image
                    } else {
                        conversation.messageType = MessageTypes.RECEIVED
                    }
                    // split always yields at least one element, so index 0 exists. For example,
                    // "abc_123" gives "abc", and a thread id with no underscore is used whole.
                    val split_thread = conversation.threadId.split("_")
                    conversation.idForPostingMessage = split_thread[0]
                    conversation.recepientId = split_thread[0]
                    list.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, conversation))
                }
            }
        } catch (ex: Exception) {
            // Parse failures are only logged, so callers always get a list back, possibly empty or
            // partial.
            ex.printStackTrace()
        }
        return list
    }
}
