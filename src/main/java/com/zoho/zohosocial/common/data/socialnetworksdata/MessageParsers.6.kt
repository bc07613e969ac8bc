package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class MessageParsers {
    // Parses one Instagram message payload into a ConversationViewModel; returns null for anything else.
    fun getSingleInstagramConversation(jsonData: String?, profileId: String = "", profileImage: String = ""): ConversationViewModel? {
        val conversation = ConversationModel()

        if (jsonData != null) {
            val dataObj = JSONObject(jsonData)
            if (dataObj.has("data")) {
                val innerData = (dataObj.optJSONObject("data") ?: JSONObject())
                if (innerData.has("id")) {
                    conversation.id = innerData.optString("id")
                }
                if (innerData.has("thread_id")) {
                    conversation.threadId = innerData.optString("thread_id")
                }
                if (innerData.has("network")) {
                    conversation.network = NetworkObject.INSTAGRAM_USER
                }
                if (conversation.network == NetworkObject.INSTAGRAM_USER) {


                    if (innerData.has("attachments")) {
                        val attachments = (innerData.optJSONObject("attachments") ?: JSONObject())
                        if (attachments.has("data")) {
                            val attData = (attachments.optJSONArray("data") ?: JSONArray())
                            for (i in 0 until attData.length()) {
                                val attDataObj = (attData[i] as JSONObject)
                                val media = SocialMedia()
                                media.TYPE = MediaTypes.EXTERNAL_URL

                                var mimeType = ""
                                if (attDataObj.has("mime_type")) {
                                    mimeType = attDataObj.optString("mime_type")
                                }
                                if (attDataObj.has("image_data")) {
                                    val imageData = (attDataObj.optJSONObject("image_data") ?: JSONObject())
                                    if (imageData.has("url")) {
                                        media.src = imageData.optString("url")
                                    }
                                }
                                if (attDataObj.has("video_data")) {
                                    media.TYPE = MediaTypes.VIDEO
                                    val videoData = (attDataObj.optJSONObject("video_data") ?: JSONObject())
                                    if (videoData.has("url")) {
                                        media.src = videoData.optString("url")
                                    }

                                    if (videoData.has("preview_url")) {
                                        media.video_thumbnail = videoData.optString("preview_url")
                                    }
                                }
                                if (attDataObj.has("file_url")) {
                                    val fileUrl = if(attDataObj.has("file_url")) attDataObj.optString("file_url") else ""
                                    val fileName = if(attDataObj.has("name")) attDataObj.optString("name") else ""

                                    if(fileName.isNotEmpty()){
                                        if(fileUrl.isNotEmpty()){
                                            conversation.fileMap[fileName] = fileUrl
                                        }
                                    }
                                }
                                if (mimeType.contains("gif", ignoreCase = true)) {
                                    media.TYPE = MediaTypes.GIF
                                }
                                if (media.src.isNotEmpty()) {
                                    conversation.media.add(media)
                                }
                            }
                        }
                    }

                    if (innerData.has("shares")) {
                        conversation._ig_shared = true
                        val shares = (innerData.optJSONObject("shares") ?: JSONObject())
                        if (shares.has("data")) {
                            val sharesData = (shares.optJSONArray("data") ?: JSONArray())
                            for (i in 0 until sharesData.length()) {
                                val shareObj = (sharesData[i] as JSONObject)
                                val media = SocialMedia()
                                media.TYPE = MediaTypes.EXTERNAL_URL
                                if (shareObj.has("link")) {
                                    media.src = shareObj.optString("link")
                                }

                                if (media.src.isNotEmpty()) {
                                    conversation.media.add(media)
                                }

                                if (isVideoLink(media.src)) {
                                    media.TYPE = MediaTypes.VIDEO
                                }
                            }
                        }
                    }

                    //Instagram:Mentions
                    if (innerData.has("story")) {
                        conversation._ig_mentioned = true
                        val story = (innerData.optJSONObject("story") ?: JSONObject())
                        if (story.has("mention")) {
                            val media = SocialMedia()
                            val mention = (story.optJSONObject("mention") ?: JSONObject())
                            media.TYPE = MediaTypes.EXTERNAL_URL
                            if (mention.has("link")) {
                                media.src = mention.optString("link")
                            }
                            if (media.src.isNotEmpty()) {
                                if (isVideoLink(media.src)) {
                                    media.TYPE = MediaTypes.VIDEO
                                }
                                conversation.media.add(media)
                            }
                        }
                    }
                    
                    if (innerData.has("from")) {
                        val from = (innerData.optJSONObject("from") ?: JSONObject())
                        if (from.has("id")) {
                            conversation.from_id = from.optString("id")
                        }
                        if (from.has("name")) {
                            conversation.from_name = from.optString("name")
                        }
                        if (from.has("picture")) {
                            conversation.from_image = from.optString("picture")
                        }
                    }

                    if (innerData.has("to")) {
                        val to = (innerData.optJSONObject("to") ?: JSONObject())
                        if (to.has("data")) {
                            val userData = to.optJSONArray("data") ?: JSONArray()
                            if (userData.length() > 0) {
                                val toData = (userData[0] as JSONObject)
                                if (toData.has("id")) {
                                    conversation.to_id = toData.optString("id")
                                }
                                if (toData.has("name")) {
                                    conversation.to_name = toData.optString("name")
                                }
                                if (toData.has("picture")) {
                                    conversation.to_image = toData.optString("picture")
                                }
                            }
                        }
                    }
                    if (innerData.has("message")) {
                        conversation.message = innerData.optString("message")
                    }
                    
                    if (innerData.has("fb_conversation_id")) {
                        conversation.idForPostingMessage = innerData.optString("fb_conversation_id")
                    }
                    if (innerData.has("created_time")) {
                        val timeAlone = DateUtil().getTimeAloneFbTime(innerData.optString("created_time"))
                        conversation.apply {
                            conversation.created_at = timeAlone.uppercase(Locale.getDefault())
                        }
                        val dateAlone = DateUtil().getFbMessagesDateAlone(innerData.optString("created_time"))
                        conversation.apply {
                            conversation.headerDate = dateAlone.uppercase(Locale.getDefault())
                        }
                    }

                    if (innerData.has("sticker") && conversation.media.isEmpty()) {
                        conversation.sticker = innerData.optString("sticker")
                    }

                    if (conversation.from_id == profileId) {
                        conversation.apply {
                            if (conversation.from_image.isEmpty()) {
                                conversation.from_image = profileImage
                            }
                            conversation.recepientId = conversation.to_id
                        }
                        conversation.messageType = MessageTypes.SENT
                    } else {
                        conversation.apply {
                            conversation.recepientId = conversation.from_id
                        }
                        conversation.messageType = MessageTypes.RECEIVED
                    }
                    val viewType: Int
                    if (conversation.media.isEmpty() && conversation.sticker.isNotEmpty()) {
                        viewType = if (conversation.from_id == profileId) {
                            6
                        } else {
                            5
                        }
                    } else if (conversation.from_id == profileId) {
                        viewType = if (conversation.media.isNotEmpty()) {
                            4
                        } else {
                            2
                        }
                    } else {
                        viewType = if (conversation.media.isNotEmpty()) {
                            3
                        } else {
                            1
                        }
                    }
                    return ConversationViewModel(viewType, conversation)
                }
            }
        }

        return null
    }

    // Looks up the Content-Type of a web link; only http and https links are requested.
    private fun isVideoLink(link: String): Boolean {
        val url = try {
            URL(link)
        } catch (e: MalformedURLException) {
            return false
        }
        val protocol = url.protocol
        if (!protocol.equals("https", ignoreCase = true) && !protocol.equals("http", ignoreCase = true)) {
            return false
        }
        val conn = url.openConnection()
        try {
            val mimeType = conn.getHeaderField("Content-Type")
            return mimeType?.contains("video") == true
        } finally {
            (conn as? HttpURLConnection)?.disconnect()
        }
    }
}
