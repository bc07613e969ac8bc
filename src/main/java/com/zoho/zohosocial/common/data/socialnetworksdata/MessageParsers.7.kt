package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.Patterns
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class MessageParsers {

//Twitter Message Parser

    fun getSingleTwitterConversation(ctx: Context, jsonData: String?, profileId : String, profileImage : String):ConversationViewModel? {
        val messageModel: ConversationModel = ConversationModel()
        // A null jsonData leads to a null return. Text that is not valid JSON makes the JSONObject
        // constructor throw, and this method does not catch that.
        val xmlObj = jsonData?.let { JSONObject(it) }
        if (xmlObj != null) {
            if (xmlObj.has("data")) {
                // If "data" is not an object, the empty fallback has no "event", so the method
                // returns null.
                val dataOBJ = xmlObj.optJSONObject("data") ?: JSONObject()
                if (dataOBJ.has("event")) {
                    // If "event" is present but is not an object, parsing goes on with an empty
                    // object. The result is a model that keeps its default fields instead of a
                    // null return.
                    val eventObject = dataOBJ.optJSONObject("event") ?: JSONObject()
                    if (eventObject.has("id")) {
                    messageModel.id = eventObject.optString("id")
                    }
                    if (eventObject.has("created_timestamp")) {
                        // Any exception from the date formatting is swallowed, and created_at and
                        // headerDate keep their defaults. If created_timestamp is not a number,
                        // optLong falls back to the current time.
                        try {
                            messageModel.created_at = DateUtil().getTimeAlone(eventObject.optLong(
                                "created_timestamp", Calendar.getInstance().timeInMillis))
                            messageModel.headerDate = DateUtil().getDayAloneKindaPretty(eventObject.optLong(
                                "created_timestamp", Calendar.getInstance().timeInMillis))
                        }
                        catch (e: java.lang.Exception){
                        }
                    }
                    if (eventObject.has("message_create")) {
                        // A missing or non-object message_create leaves the text, media, sender
                        // and recipient at their defaults.
                        val messageCreateObject = eventObject.optJSONObject("message_create") ?: JSONObject()
                        if (messageCreateObject.has("message_data")) {
                            val messageDataObject = messageCreateObject.optJSONObject("message_data") ?: JSONObject()
                            if (messageDataObject.has("text")) {
                                messageModel.message = messageDataObject.optString("text")
                            }
                            if (messageDataObject.has("attachment")) {
                                val attachmentObject = messageDataObject.optJSONObject("attachment") ?: JSONObject()
                                if (attachmentObject.has("media")){
                                    val mediaObject = attachmentObject.optJSONObject("media") ?: JSONObject()
                                    if (mediaObject.has("type")){
                                        when(mediaObject.optString("type")){
                                            "video"     ->  {
                                                if (mediaObject.has("url")){
                                                    // The attachment's short link is cut from the text,
                                                    // since the media is shown on its own.
                                                    messageModel.message = messageModel.message.replace(mediaObject.optString("url"),"")
                                                }
                                                if (mediaObject.has("video_info")){
                                                    val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                    if (videoInfoObject.has("variants")){
                                                        val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                        if (variantsArray.length() > 0){
                                                            // Only the first variant is used, so the order of
                                                            // the variants array decides which file plays.
                                                            val dataObject = variantsArray.get(0) as JSONObject
                                                            if (dataObject.has("url")){
                                                                // optString returns "" when media_url_https is
                                                                // absent, so the thumbnail is then empty.
                                                                messageModel.media.add(SocialMedia(dataObject.optString("url"), mediaType = MediaTypes.VIDEO, thumbnail = mediaObject.optString("media_url_https")))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "photo"     ->  {
                                                if (mediaObject.has("url")){
                                                    messageModel.message = messageModel.message.replace(mediaObject.optString("url"),"")
                                                }
                                                if (mediaObject.has("media_url_https")){
                                                    messageModel.media.add(SocialMedia(mediaObject.optString("media_url_https"), mediaType = MediaTypes.TW_IMAGE))
                                                }
                                            }
                                            "animated_gif"     ->  {
                                                if (mediaObject.has("url")){
                                                    messageModel.message = messageModel.message.replace(mediaObject.optString("url"),"")
                                                }
                                                // A GIF with no media_url_https gets an empty
                                                // thumbnail, but it is still added.
                                                val previewImage = if (mediaObject.has("media_url_https")) mediaObject.optString("media_url_https") else ""
                                                if (mediaObject.has("video_info")){
                                                    val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                    if (videoInfoObject.has("variants")){
                                                        val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                        if (variantsArray.length() > 0){
                                                            val dataObject = variantsArray.get(0) as JSONObject
                                                            if (dataObject.has("url")){
                                                                messageModel.media.add(SocialMedia(dataObject.optString("url"), mediaType = MediaTypes.VIDEO_GIF, thumbnail = previewImage))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (messageDataObject.has("entities")) {
                                val entityObject = messageDataObject.optJSONObject("entities") ?: JSONObject()
                                if (entityObject.has("user_mentions")) {
                                    val userMentionsArray = entityObject.optJSONArray("user_mentions") ?: JSONArray()
                                    for (i in 0 until userMentionsArray.length()) {
                                        // Every entry must be a JSON object. A field that is
                                        // absent leaves the Mention default for that field.
                                        val userObject = userMentionsArray.get(i) as JSONObject
                                        val mention = Mention()

                                        if (userObject.has("id")){
                                            mention.id = userObject.optString("id")
                                        }
                                        if (userObject.has("name")){
                                            mention.name = userObject.optString("name")
                                        }
                                        if (userObject.has("screen_name")){
                                            mention.screen_name = userObject.optString("screen_name")
                                        }

                                        messageModel.mentions.add(mention)
                                    }
                                }
                                if (entityObject.has("urls")) {
                                    val urlsArray = entityObject.optJSONArray("urls") ?: JSONArray()
                                    for (i in 0 until urlsArray.length()){
                                        // As with mentions, each entry must be an object. A field
                                        // that is absent keeps the TwitterUrl default.
                                        val urlObject = urlsArray.get(i) as JSONObject
                                        val url = TwitterUrl()
                                        if (urlObject.has("display_url")){
                                            url.display_url = urlObject.optString("display_url")
                                        }
                                        if (urlObject.has("expanded_url")){
                                            url.expanded_url = urlObject.optString("expanded_url")
                                        }
                                        if (urlObject.has("url")){
                                            url.url = urlObject.optString("url")
                                        }
                                        messageModel.urls.add(url)
                                    }
                                }

                                for (url in messageModel.urls){
                                    messageModel.message = messageModel.message.replace(url.url, url.display_url)
                                }

                                // Blank out bare links that are not among the message's entity URLs
                                val wordsList = messageModel.message.split("\\n*\\s+".toRegex())
                                for (word in wordsList){
                                    if (word.isNotEmpty() && Patterns.WEB_URL.matcher(word).matches()){
                                        var showable = false
                                        for (url in messageModel.urls){
                                            if (word == url.display_url){
                                                showable = true
                                            }
                                        }
                                        if (!showable)
                                            // String.replace swaps every occurrence, including any
                                            // that sit inside longer words. It puts a space in
                                            // their place, so the words on either side stay apart.
                                            messageModel.message = messageModel.message.replace(word," ")
                                    }
                                }
                                if (wordsList.isEmpty() && messageModel.message.isNotEmpty() && Patterns.WEB_URL.matcher(messageModel.message).matches()){
                                    var showable = false
                                    for (url in messageModel.urls){
                                        if (messageModel.message == url.display_url){
                                            showable = true
                                        }
                                    }
                                    if (!showable)
                                        messageModel.message = messageModel.message.replace(messageModel.message," ")
                                }
                                // Entity media are checked after the link filtering. Their items
                                // are appended after any attachment media, and their display_url
                                // is cut from the text.
                                if (entityObject.has("media")){
                                    val mediaArray = entityObject.optJSONArray("media") ?: JSONArray()
                                    for (i in 0 until mediaArray.length()){
                                        val mediaObject = mediaArray.get(i) as JSONObject
                                        if (mediaObject.has("type")){
                                            when(mediaObject.optString("type")){
                                                "video"     ->  {
                                                    if (mediaObject.has("display_url")){
                                                        messageModel.message = messageModel.message.replace(mediaObject.optString("display_url"),"")
                                                    }
                                                    if (mediaObject.has("video_info")){
                                                        val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                        if (videoInfoObject.has("variants")){
                                                            val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                            if (variantsArray.length() > 0){
                                                                val dataObject = variantsArray.get(0) as JSONObject
                                                                if (dataObject.has("url")){
                                                                    messageModel.media.add(SocialMedia(dataObject.optString("url"), mediaType = MediaTypes.VIDEO, thumbnail = mediaObject.optString("media_url_https")))
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                "photo"     ->  {
                                                    if (mediaObject.has("display_url")){
                                                        messageModel.message = messageModel.message.replace(mediaObject.optString("display_url"),"")
                                                    }
                                                    if (mediaObject.has("media_url_https")){
                                                        messageModel.media.add(SocialMedia(mediaObject.optString("media_url_https"), mediaType = MediaTypes.TW_IMAGE))
                                                    }
                                                }
                                                "animated_gif"     ->  {
                                                    if (mediaObject.has("display_url")){
                                                        messageModel.message = messageModel.message.replace(mediaObject.optString("display_url"),"")
                                                    }
                                                    val previewImage = if (mediaObject.has("media_url_https")) mediaObject.optString("media_url_https") else ""
                                                    if (mediaObject.has("video_info")){
                                                        val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                        if (videoInfoObject.has("variants")){
                                                            val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                            if (variantsArray.length() > 0){
                                                                val dataObject = variantsArray.get(0) as JSONObject
                                                                if (dataObject.has("url")){
                                                                    messageModel.media.add(SocialMedia(dataObject.optString("url"), mediaType = MediaTypes.VIDEO_GIF, thumbnail = previewImage))
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (messageCreateObject.has("sender_id")){
                            messageModel.from_id = messageCreateObject.optString("sender_id")
                        }
                        if (messageCreateObject.has("target")){
                            val targetObject = messageCreateObject.optJSONObject("target") ?: JSONObject()
                            if (targetObject.has("recipient_id")){
                                messageModel.to_id = targetObject.optString("recipient_id")
                            }
                        }
                    }
                    if (messageModel.message.isNotEmpty())
                        // Newlines become <br/> first, because HTML parsing would otherwise fold
                        // them into spaces. The parse also decodes entities such as &amp; back to
                        // plain characters. Empty text skips this step.
                        messageModel.message = Html.fromHtml(messageModel.message.replace("\n","<br/>"), Html.FROM_HTML_MODE_LEGACY).toString()
                    val spannabletext = SpannableStringBuilder(messageModel.message)

                    TextParsers.getTwitterMessageSpannable(ctx,messageModel,spannabletext) { spannable ->
                        messageModel.messageSpannable = spannable
                    }

                    // The message counts as SENT only when the sender id equals the caller's
                    // profileId. In that case replies go to the recipient. Otherwise replies go
                    // back to the sender.
                    if (messageModel.from_id == profileId){
                        messageModel.idForPostingMessage = messageModel.to_id
                        messageModel.recepientId = messageModel.to_id
                        messageModel.messageType = MessageTypes.SENT
                        messageModel.from_image = profileImage

                        // For sent messages the view type is 2 without media and 4 with media.
                        return ConversationViewModel(if (messageModel.media.isEmpty()) 2 else 4, messageModel)
                    }
                    else{
                        messageModel.idForPostingMessage = messageModel.from_id
                        messageModel.recepientId = messageModel.from_id
                        messageModel.messageType = MessageTypes.RECEIVED

                        // For received messages the view type is 1 without media and 3 with media.
                        return ConversationViewModel(if (messageModel.media.isEmpty()) 1 else 3, messageModel)
                    }
                }
            }
        }
        // This is reached only when jsonData is null or the payload lacks data.event.
        return null
    }
}
