package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.Html
import android.util.Patterns
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.convertHashtag
import com.zoho.zohosocial.common.utils.unescapeString
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.messages.presenter.ConversationsListPresenterImpl
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL

// Parses raw social-network message payloads into conversation view models.
object MessageParsers {

    /**
     * Turns one page of the messages response into conversation rows. Null input, malformed JSON
     * or a response without "data" gives an empty list. An exception inside the loop ends parsing,
     * but rows already added are still returned, so one bad entry shortens the page instead of
     * emptying it.
     */
    fun getConversations(ctx: Context, presenter: Any, jsonData: String?) : ArrayList<ConversationsListViewModel> {
        var sqlToModel = SqlToModel(ctx)
        var brandId = SessionManager(ctx).getCurrentBrandId()
        // Channels are loaded once per call and used to tell the brand's own messages from
        // received ones.
        var channels = sqlToModel.getChannelMap(brandId)
        val finalData = ArrayList<ConversationsListViewModel>()
        try {
            jsonData?.let {
                val jsonResponse =  org.json.JSONObject(jsonData)
                if (jsonResponse.has("data")) {
                    // A response without "cursor" resets the cursor to null; otherwise its value
                    // is passed on. Presenters of any other type get no cursor updates at all.
                    if (!jsonResponse.has("cursor") && presenter is ConversationsListPresenterImpl) {
                        (presenter as ConversationsListPresenterImpl).updateCursor(null)
                    } else if (presenter is ConversationsListPresenterImpl) {
                        (presenter as ConversationsListPresenterImpl).updateCursor(jsonResponse.optString("cursor"))
                    }


                    // The ln offset is taken only when "ln_cursor" is present and "isLnCursor" is
                    // true; otherwise it is cleared. optInt gives 0 for a non-numeric value.
                    if (jsonResponse.has("ln_cursor") && jsonResponse.has("isLnCursor")
                                    && jsonResponse.optBoolean("isLnCursor")) {
                        if (presenter is ConversationsListPresenterImpl) {
                            (presenter as ConversationsListPresenterImpl).updateLnOffset(jsonResponse.optInt("ln_cursor"))
                        }
                    } else if (presenter is ConversationsListPresenterImpl) {
                        (presenter as ConversationsListPresenterImpl).updateLnOffset(null)
                    }

                    // Same rule for bs_cursor: when the key is absent, the cursor is set to null.
                    if (!jsonResponse.has("bs_cursor") && presenter is ConversationsListPresenterImpl) {
                        (presenter as ConversationsListPresenterImpl).bsCursor(null)
                    } else if (presenter is ConversationsListPresenterImpl) {
                        (presenter as ConversationsListPresenterImpl).bsCursor(jsonResponse.optString("bs_cursor"))
                    }

                    val entities = jsonResponse.optJSONArray("data") ?: JSONArray()
                    for (i in 0 until entities.length()) {
                        // Each entry must be a JSON object. Anything else throws and stops the
                        // parse, keeping the rows collected so far.
                        val entityJSON = entities.get(i) as JSONObject
                        val object_ = ConversationModel()
                        if (entityJSON.has("id")) {
                            object_.id = entityJSON.optString("id")
                        }

                        if (entityJSON.has("thread_id")) {
                            object_.threadId = entityJSON.optString("thread_id")
                        }

                        if (entityJSON.has("handle_id")) {
                            object_.handleId = entityJSON.optString("handle_id")
                        }

                        if (entityJSON.has("network")) {
                            object_.network = SocialNetworkUtil.getNetworkObjectFromName(entityJSON.optString("network"))
                        }

                        // Entries from any network not listed here are skipped without a row.
                        when(object_.network) {

                            NetworkObject.FACEBOOK_PAGE -> {
                                if (entityJSON.has("attachments")) {
                                    var attachmentsEntities = entityJSON.optJSONObject("attachments") ?: JSONObject()
                                    if (attachmentsEntities.has("data")) {
                                        var data = attachmentsEntities.optJSONArray("data") ?: JSONArray()
                                        for (i in 0 until data.length()) {
                                            var mediaObject = (data.get(i) as JSONObject)
                                            val media = SocialMedia()
                                            // Type starts as an external URL. video_data switches
                                            // it to VIDEO, and a gif mime type overrides both
                                            // because that check comes last. When both image_data
                                            // and video_data carry a URL, the video URL wins.
                                            media.TYPE = MediaTypes.EXTERNAL_URL

                                            var mime_type = ""
                                            if (mediaObject.has("mime_type")) {
                                                mime_type = mediaObject.optString("mime_type")
                                            }
                                            if (mediaObject.has("image_data")) {
                                                var image_data = mediaObject.optJSONObject("image_data") ?: JSONObject()
                                                if (image_data.has("url")) {
                                                    media.src = image_data.optString("url")
                                                }
                                            }
                                            if (mediaObject.has("video_data")) {
                                                media.TYPE = MediaTypes.VIDEO
                                                var video_data = mediaObject.optJSONObject("video_data") ?: JSONObject()
                                                if (video_data.has("url")) {
                                                    media.src = video_data.optString("url")
                                                }

                                                if (video_data.has("preview_url")) {
                                                    media.video_thumbnail = video_data.optString("preview_url")
                                                }
                                            }

                                            // File attachments go into fileMap keyed by name, and
                                            // only when both the name and the URL are non-empty.
                                            if (mediaObject.has("file_url")) {
                                                var file_url = ""
                                                var name = ""
                                                if (mediaObject.has("file_url")) file_url = mediaObject.optString("file_url")
                                                if (mediaObject.has("name")) name = mediaObject.optString("name")
                                                if (name.isNotEmpty() && file_url.isNotEmpty()) object_.fileMap.put(name, file_url)
                                            }
                                            if (mime_type.contains("gif", true)) {
                                                media.TYPE = MediaTypes.GIF
                                            }
                                            // Attachments without a URL are not shown as media, so
                                            // a file-only attachment appears only in fileMap.
                                            if (media.src.isNotEmpty()) {
                                                object_.media.add(media)
                                            }
                                        }
                                    }
                                }
                                if (entityJSON.has("from")) {
                                    val from_object = entityJSON.optJSONObject("from") ?: JSONObject()
                                    if (from_object.has("id")) object_.from_id = from_object.optString("id")
                                    if (from_object.has("name")) object_.from_name = from_object.optString("name")
                                    if (from_object.has("picture")) object_.from_image = from_object.optString("picture")
                                }

                                if (entityJSON.has("to")) {
                                    val to_object = entityJSON.optJSONObject("to") ?: JSONObject()
                                    if (to_object.has("data")) {
                                        var data = to_object.optJSONArray("data") ?: JSONArray()
                                        if (data.length() > 0) {
                                            val msg = data.get(0) as JSONObject
                                            if (msg.has("id")) object_.to_id = msg.optString("id")

                                            if (msg.has("name")) object_.to_name = msg.optString("name")

                                            if (msg.has("picture")) object_.to_image = msg.optString("picture")
                                        } else {
                                            // A conversation whose "to.data" array is empty is
                                            // dropped entirely, and continue moves on to the next
                                            // entry. A missing "to" key does not drop it.
                                            continue
                                        }
                                    }
                                }
                                if (entityJSON.has("message")) {
                                    object_.message = entityJSON.optString("message")
                                }
                                if (entityJSON.has("created_time")) {
                                    object_.created_at = DateUtil().getTimeAloneFbTime(entityJSON.optString("created_time"))
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(entityJSON.optString("created_time"))
                                }
                                if (entityJSON.has("fb_conversation_id")) {
                                    object_.idForPostingMessage = entityJSON.optString("fb_conversation_id")
                                }
                                // A sticker is kept only when no attachment media was found.
                                if (entityJSON.has("sticker")) {
                                    if (object_.media.isEmpty()) {
                                        object_.sticker = entityJSON.optString("sticker")
                                    }
                                }
                                //Below is the logic to determine whether a message is sent or received:
                                if (object_.from_id != channels.get(object_.network)?.profile_id) {
                                    // A message whose sender is not the brand's own profile on
                                    // this network counts as received, and the reply goes back to
                                    // that sender. If the brand has no channel for this network,
                                    // the comparison is against null, so every message counts as
                                    // received.
                                    object_.recepientId = object_.from_id
                                    object_.messageType = MessageTypes.RECEIVED
                                } else {
                                    object_.recepientId = object_.to_id
                                    // Sent messages show the brand's own profile picture, or an
                                    // empty one if the channel has none.
                                    object_.from_image = channels.get(object_.network)?.profile_picture ?: ""
                                    object_.messageType = MessageTypes.SENT
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            NetworkObject.TWITTER_USER -> {
                                if (entityJSON.has("id")) {
                                    object_.id = entityJSON.optString("id")
                                }
                                if (entityJSON.has("sender")) {
                                    val from_object = entityJSON.optJSONObject("sender") ?: JSONObject()
                                    if (from_object.has("id")) object_.from_id = from_object.optString("id")
                                    if (from_object.has("name")) object_.from_name = from_object.optString("name")
                                    if (from_object.has("screen_name")) object_.fromScreenName = from_object.optString("screen_name")
                                    if (from_object.has("profile_image_url_https")) object_.from_image = from_object.optString("profile_image_url_https")
                                }
                                if (entityJSON.has("recipient")) {
                                    val to_object = entityJSON.optJSONObject("recipient") ?: JSONObject()
                                    if (to_object.has("id")) object_.to_id = to_object.optString("id")
                                    if (to_object.has("name")) object_.to_name = to_object.optString("name")
                                    if (to_object.has("screen_name")) object_.toScreenName = to_object.optString("screen_name")
                                    if (to_object.has("profile_image_url_https")) object_.to_image = to_object.optString("profile_image_url_https")
                                }
                                if (entityJSON.has("text")) {
                                    object_.message = entityJSON.optString("text")
                                }
                                if (entityJSON.has("created_at")) {
                                    object_.created_at = DateUtil().getTimeAloneTwTime(entityJSON.optString("created_at"))
                                    object_.headerDate = DateUtil().getTwMessagesDateAlone(entityJSON.optString("created_at"))
                                }
                                if (entityJSON.has("entities")) {
                                    val entitiesObject = entityJSON.optJSONObject("entities") ?: JSONObject()
                                    if (entitiesObject.has("user_mentions")) {
                                        val mentions = entitiesObject.optJSONArray("user_mentions") ?: JSONArray()
                                        for (j in 0 until mentions.length()) {
                                            val mentionObject = mentions.get(j) as JSONObject
                                            val mention = Mention()
                                            if (mentionObject.has("id")) mention.id = mentionObject.optString("id")
                                            if (mentionObject.has("name")) mention.name = mentionObject.optString("name")
                                            if (mentionObject.has("screen_name")) mention.screen_name = mentionObject.optString("screen_name")
                                            object_.mentions.add(mention)
                                        }
                                    }
                                    if (entitiesObject.has("urls")) {
                                        val urls = entitiesObject.optJSONArray("urls") ?: JSONArray()
                                        for (j in 0 until urls.length()) {
                                            val urlObject = urls.get(j) as JSONObject
                                            val url = TwitterUrl()
                                            if (urlObject.has("display_url")) url.display_url = urlObject.optString("display_url")
                                            if (urlObject.has("expanded_url")) url.expanded_url = urlObject.optString("expanded_url")
                                            if (urlObject.has("url")) url.url = urlObject.optString("url")
                                            object_.urls.add(url)
                                        }
                                    }
                                    // Show shortened links in their display form
                                    for (url in object_.urls) {
                                        object_.message = object_.message.replace(url.url, url.display_url)
                                    }
                                    // Blank out any other links left in the text
                                    for (word in Regex("\\n*\\s+").split(object_.message)) {
                                        // Splits the text on runs of whitespace and blanks out
                                        // every word that looks like a web address but is not one
                                        // of the display_url values put in above. This must run
                                        // after that substitution, or the display forms would be
                                        // removed too. replace() changes every occurrence,
                                        // including the same text inside a longer word.
                                        if (word.isNotEmpty() && Patterns.WEB_URL.matcher(word).matches()) {
                                            var isDisplayUrl = false
                                            for (url in object_.urls) {
                                                if (word == url.display_url) {
                                                    isDisplayUrl = true
                                                }
                                            }
                                            if (!isDisplayUrl) {
                                                object_.message = object_.message.replace(word, " ")
                                            }
                                        }
                                    }
                                    if (entitiesObject.has("media")) {
                                        val mediaArray = entitiesObject.optJSONArray("media") ?: JSONArray()
                                        for (j in 0 until mediaArray.length()) {
                                            val mediaObject = mediaArray.get(j) as JSONObject
                                            if (mediaObject.has("type")) {
                                                when (mediaObject.optString("type")) {
                                                    "photo" -> {
                                                        if (mediaObject.has("display_url")) {
                                                            // Media links are stripped from the text because the
                                                            // media itself is attached below. This also removes
                                                            // a display URL that the link pass above kept.
                                                            object_.message = object_.message.replace(mediaObject.optString("display_url"), "")
                                                        }
                                                        if (mediaObject.has("media_url_https")) {
                                                            object_.media.add(SocialMedia(
                                                                src = mediaObject.optString("media_url_https"),
                                                                TYPE = MediaTypes.TW_IMAGE))
                                                        }
                                                    }
                                                    "video" -> {
                                                        if (mediaObject.has("display_url")) {
                                                            object_.message = object_.message.replace(mediaObject.optString("display_url"), "")
                                                        }
                                                        if (mediaObject.has("video_info")) {
                                                            val videoInfo = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                            if (videoInfo.has("variants")) {
                                                                val variants = videoInfo.optJSONArray("variants") ?: JSONArray()
                                                                if (variants.length() > 0) {
                                                                    // Only the first variant is used, in the order the
                                                                    // response lists them.
                                                                    val variant = variants.get(0) as JSONObject
                                                                    if (variant.has("url")) {
                                                                        object_.media.add(SocialMedia(
                                                                            src = variant.optString("url"),
                                                                            TYPE = MediaTypes.VIDEO,
                                                                            video_thumbnail = mediaObject.optString("media_url_https")))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    "animated_gif" -> {
                                                        if (mediaObject.has("display_url")) {
                                                            object_.message = object_.message.replace(mediaObject.optString("display_url"), "")
                                                        }
                                                        var thumbnail = ""
                                                        if (mediaObject.has("media_url_https")) {
                                                            thumbnail = mediaObject.optString("media_url_https")
                                                        }
                                                        if (mediaObject.has("video_info")) {
                                                            val videoInfo = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                            if (videoInfo.has("variants")) {
                                                                val variants = videoInfo.optJSONArray("variants") ?: JSONArray()
                                                                if (variants.length() > 0) {
                                                                    val variant = variants.get(0) as JSONObject
                                                                    if (variant.has("url")) {
                                                                        object_.media.add(SocialMedia(
                                                                            src = variant.optString("url"),
                                                                            TYPE = MediaTypes.VIDEO_GIF,
                                                                            video_thumbnail = thumbnail))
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
                                if (object_.message.isNotEmpty()) {
                                    // Newlines become <br/> before Html.fromHtml so line breaks
                                    // survive, and the call also decodes entities such as &amp;
                                    // into &. It runs last so the link replacements above work on
                                    // the raw text.
                                    object_.message = Html.fromHtml(object_.message.replace("\n", "<br/>"), 0).toString()
                                }
                                //Below is the logic to determine whether a message is sent or received:
                                if (object_.from_id != channels.get(object_.network)?.profile_id) {
                                    // Posting id and recipient both point to the other
                                    // participant, whichever way the message went.
                                    object_.idForPostingMessage = object_.from_id
                                    object_.recepientId = object_.from_id
                                    object_.messageType = MessageTypes.RECEIVED
                                } else {
                                    object_.idForPostingMessage = object_.to_id
                                    object_.recepientId = object_.to_id
                                    object_.from_image = channels.get(object_.network)?.profile_picture ?: ""
                                    object_.messageType = MessageTypes.SENT
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            NetworkObject.INSTAGRAM_USER -> {
                                if (entityJSON.has("attachments")) {
                                    var attachmentsEntities = entityJSON.optJSONObject("attachments") ?: JSONObject()
                                    if (attachmentsEntities.has("data")) {
                                        var data = attachmentsEntities.optJSONArray("data") ?: JSONArray()
                                        for (i in 0 until data.length()) {
                                            var mediaObject = (data.get(i) as JSONObject)
                                            val media = SocialMedia()
                                            media.TYPE = MediaTypes.EXTERNAL_URL

                                            var mime_type = ""
                                            if (mediaObject.has("mime_type")) {
                                                mime_type = mediaObject.optString("mime_type")
                                            }
                                            if (mediaObject.has("image_data")) {
                                                var image_data = mediaObject.optJSONObject("image_data") ?: JSONObject()
                                                if (image_data.has("url")) {
                                                    media.src = image_data.optString("url")
                                                }
                                            }
                                            if (mediaObject.has("video_data")) {
                                                media.TYPE = MediaTypes.VIDEO
                                                var video_data = mediaObject.optJSONObject("video_data") ?: JSONObject()
                                                if (video_data.has("url")) {
                                                    media.src = video_data.optString("url")
                                                }

                                                if (video_data.has("preview_url")) {
                                                    media.video_thumbnail = video_data.optString("preview_url")
                                                }
                                            }

                                            if (mediaObject.has("file_url")) {
                                                var file_url = ""
                                                var name = ""
                                                if (mediaObject.has("file_url")) file_url = mediaObject.optString("file_url")
                                                if (mediaObject.has("name")) name = mediaObject.optString("name")
                                                if (name.isNotEmpty() && file_url.isNotEmpty()) object_.fileMap.put(name, file_url)
                                            }
                                            if (mime_type.contains("gif", true)) {
                                                media.TYPE = MediaTypes.GIF
                                            }
                                            if (media.src.isNotEmpty()) {
                                                object_.media.add(media)
                                            }
                                        }
                                    }
                                }
                                if (entityJSON.has("shares")) {
                                    // A "shares" key marks the message as shared even when its
                                    // data array is empty.
                                    object_.is_ig_shared = true
                                    var sharesObject = entityJSON.optJSONObject("shares") ?: JSONObject()
                                    if (sharesObject.has("data")) {
                                        var data = sharesObject.optJSONArray("data") ?: JSONArray()
                                        for (i in 0 until data.length()) {
                                            val linkObject = (data.get(i) as JSONObject)
                                            val media = SocialMedia()
                                            media.TYPE = MediaTypes.EXTERNAL_URL
                                            if (linkObject.has("link")) {
                                                media.src = linkObject.optString("link")
                                            }
                                            // getHeaderField opens a connection to the link, so
                                            // each shared item costs one network request. A
                                            // Content-Type containing "video" marks it as video.
                                            val url = URL(media.src)
                                            val connection = url.openConnection()
                                            val type = connection.getHeaderField("Content-Type")
                                            if (type.contains("video")) {
                                                media.TYPE = MediaTypes.VIDEO
                                            }
                                        }
                                    }
                                }
                                if (entityJSON.has("story")) {
                                    // A "story" key marks the message as a mention even when no
                                    // mention link follows.
                                    object_.is_ig_mentioned = true
                                    var story = entityJSON.optJSONObject("story") ?: JSONObject()
                                    if (story.has("mention")) {
                                        val media = SocialMedia()
                                        var mediaObject = (story.optJSONObject("mention") ?: JSONObject())
                                        media.TYPE = MediaTypes.EXTERNAL_URL

                                        if (mediaObject.has("link")) {
                                            media.src = mediaObject.optString("link")
                                        }

                                        if (media.src.isNotEmpty()) {
                                            // Same Content-Type probe as for shares. Only mentions
                                            // with a non-empty link are attached.
                                            var url = URL(media.src)
                                            var connection = url.openConnection()
                                            var type = connection.getHeaderField("Content-Type")
                                            if (type.contains("video")) {
                                                media.TYPE = MediaTypes.VIDEO
                                            }
                                            object_.media.add(media)
                                        }
                                    }
                                }
                                if (entityJSON.has("created_time")) {
                                    object_.created_at = DateUtil().getTimeAloneFbTime(entityJSON.optString("created_time"))
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(entityJSON.optString("created_time"))
                                }
                                if (entityJSON.has("ig_conversation_id")) {
                                    object_.idForPostingMessage = entityJSON.optString("ig_conversation_id")
                                }
                                if (entityJSON.has("from")) {
                                    val sender = entityJSON.getJSONObject("from")
                                    object_.from_id = sender.optString("id")
                                    object_.from_name = sender.optString("username")
                                    object_.fromScreenName = sender.optString("username")
                                }
                                if (entityJSON.has("to")) {
                                    val to_object = entityJSON.getJSONObject("to")
                                    // getJSONObject and getJSONArray throw when "to" or its "data"
                                    // is missing or of another type, which ends the whole parse.
                                    // "from" above behaves the same way.
                                    val data_array = to_object.getJSONArray("data")
                                    if (data_array.length() > 0) {
                                        val msg = data_array.get(0) as JSONObject
                                        object_.to_id = msg.optString("id")
                                        object_.to_name = msg.optString("username")
                                        object_.toScreenName = msg.optString("username")
                                    } else {
                                        // Same rule as for Facebook: an empty "to.data" array
                                        // drops the entry.
                                        continue
                                    }
                                }
                                if (entityJSON.has("message")) {
                                    object_.message = entityJSON.optString("message")
                                }
                                // This overrides the ig_conversation_id set above, so replies are
                                // addressed to the other participant's id.
                                if (object_.from_id != channels.get(object_.network)?.profile_id) {
                                    object_.idForPostingMessage = object_.from_id
                                    object_.recepientId = object_.from_id
                                    object_.messageType = MessageTypes.RECEIVED
                                } else {
                                    object_.idForPostingMessage = object_.to_id
                                    object_.recepientId = object_.to_id
                                    object_.from_image = channels.get(object_.network)?.profile_picture ?: ""
                                    object_.messageType = MessageTypes.SENT
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                                // The connection name fills both sides of the conversation.
                                if (entityJSON.has("connection_name")) {
                                    object_.to_name = entityJSON.optString("connection_name")
                                    object_.from_name = entityJSON.optString("connection_name")
                                }
                                if (entityJSON.has("text")) {
                                    object_.message = entityJSON.optString("text")
                                }

                                if (entityJSON.has("createTime")) {
                                    object_.created_at = DateUtil().getTimeAloneGMBTime(entityJSON.optString("createTime"))
                                    object_.headerDate = DateUtil().getGBMMessagesDateAlone(entityJSON.optString("createTime"))
                                }
                                val gmbImg = SocialMedia()
                                gmbImg.TYPE = MediaTypes.EXTERNAL_URL
                                if (entityJSON.has("imgUrl")) {
                                    gmbImg.src = entityJSON.optString("imgUrl")
                                }

                                // An image message shows the image alone, with its text cleared.
                                if (gmbImg.src.isNotEmpty()) {
                                    object_.message = ""
                                    object_.media.add(gmbImg)
                                }
                                // The posting id is the part of threadId before the first
                                // underscore, so "abc_42" gives "abc". A threadId without an
                                // underscore is used whole. split always returns at least one
                                // element, so index 0 exists even for an empty threadId.
                                object_.idForPostingMessage = object_.threadId.split("_")[0]
                                object_.recepientId = object_.idForPostingMessage
                                // Direction is decided by comparing from_id with the brand's
                                // Google My Business profile id.
                                if (object_.from_id == channels[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]?.profile_id)  {
                                    object_.messageType = MessageTypes.SENT
                                } else {
                                    object_.messageType = MessageTypes.RECEIVED
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            NetworkObject.LINKEDIN_PAGE -> {
                                // The other participant's name, id and picture fill both sides. id
                                // and imgUrl are read only when "name" is present.
                                if (entityJSON.has("name")) {
                                    object_.from_name = entityJSON.optString("name")
                                    object_.from_id = entityJSON.optString("id")
                                    object_.from_image = entityJSON.optString("imgUrl")
                                    object_.to_name = entityJSON.optString("name")
                                    object_.to_id = entityJSON.optString("id")
                                    object_.to_image = entityJSON.optString("imgUrl")
                                }
                                var sender = ""
                                var to = ""
                                if (entityJSON.has("message")) {
                                    val msgObject = entityJSON.optJSONObject("message") ?: JSONObject()
                                    val elements = msgObject.optJSONArray("elements") ?: JSONArray()
                                    if (elements.length() > 0){
                                        // Only the first message element is read.
                                        val msgElement = elements.optJSONObject(0) ?: JSONObject()
                                        sender = msgElement.optString("author")
                                        to = msgElement.optString("organization")
                                        val content = msgElement.optJSONObject("content") ?: JSONObject()
                                        val text = content.optJSONObject("content") ?: JSONObject()
                                        object_.message = text.optString("string") ?: ""
                                        // Text is unescaped before hashtags are converted, so
                                        // escaped characters are resolved first.
                                        object_.message = convertHashtag(unescapeString(object_.message))
                                        val attachments = msgElement.optJSONArray("attachments") ?: JSONArray()
                                        if (attachments.length() > 0){
                                            for (j in 0 until attachments.length()) {
                                                val media = SocialMedia()
                                                val attachment = attachments.optJSONObject(j) ?: JSONObject()
                                                val image = attachment.optJSONObject("image")
                                                val video = attachment.optJSONObject("video")
                                                val doc = attachment.optJSONObject("document")

                                                // If an attachment carries more than one of these
                                                // keys, the last check wins: document over video
                                                // over image.
                                                if (image != null){
                                                    media.TYPE = MediaTypes.LN_MEDIA_IMAGE
                                                    media.src = image.optString("url")
                                                }
                                                if (video != null){
                                                    media.TYPE = MediaTypes.LN_MEDIA_VIDEO
                                                    media.src = video.optString("url")
                                                }
                                                if (doc != null){
                                                    media.TYPE = MediaTypes.LN_MEDIA_DOCUMENT
                                                    media.src = doc.optString("url")
                                                    media.name = doc.optString("name")
                                                    // The extension comes from the document name,
                                                    // falling back to its URL. A "gif" extension in any
                                                    // letter case marks the attachment as GIF.
                                                    var extension = ZSFileUtils.getFileExtension(media.name)
                                                    if (extension.isEmpty()){
                                                        extension = ZSFileUtils.getFileExtension(media.src)
                                                    }
                                                    if (extension.lowercase() == "gif") {
                                                        media.TYPE = MediaTypes.GIF
                                                    }
                                                }
                                                // Every attachment is added, even one with none of
                                                // the three keys, and such an attachment keeps the
                                                // SocialMedia defaults.
                                                object_.media.add(media)
                                            }
                                        }
                                    }
                                }
                                TextParsers.getLinkedinMessagesSpannable(ctx, object_.message, conversationsListener(object_))
                                // An empty message skips formatting.
                                if (object_.message.isNotEmpty()) {
                                    object_.message = TextParsers.formatLinkedinMessages(ctx, object_.message)
                                }

                                if (entityJSON.has("lastActivityAt")) {
                                    // lastActivityAt must be a numeric string. toLong() throws
                                    // otherwise, which ends the parse.
                                    object_.created_at = DateUtil().getTimeAlone(entityJSON.optString("lastActivityAt").toLong())
                                    object_.headerDate = DateUtil().getDayAloneKindaPretty(entityJSON.optString("lastActivityAt").toLong())
                                }

                                object_.idForPostingMessage = object_.id
                                object_.recepientId = object_.idForPostingMessage

                                // Without both an author and an organization the direction is
                                // unknown, and messageType is -1. An author equal to the
                                // organization means the page itself wrote the message.
                                if (sender.isEmpty() || to.isEmpty()) {
                                    object_.messageType = -1
                                } else if (sender == to) {
                                    object_.messageType =MessageTypes.SENT
                                } else {
                                    object_.messageType = MessageTypes.RECEIVED
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            NetworkObject.BLUESKY -> {
                                val lastMessage = entityJSON.optJSONObject("lastMessage") ?: JSONObject()
                                // sentAt is parsed with the same date helpers as Facebook times.
                                val createdAt = lastMessage.optString("sentAt") ?: ""
                                if (createdAt.isNotEmpty()) {
                                    object_.created_at = DateUtil().getTimeAloneFbTime(createdAt)
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(createdAt)
                                }
                                if (lastMessage.has("text")) {
                                    object_.message = lastMessage.optString("text")
                                }

                                val profileImage = entityJSON.optString("imgUrl") ?: ""
                                val profileName = entityJSON.optString("name") ?: ""
                                object_.from_name = profileName
                                object_.from_image = profileImage
                                object_.to_name = profileName
                                object_.to_image = profileImage

                                val sender = lastMessage.optJSONObject("sender") ?: JSONObject()
                                val did = sender.optString("did") ?: ""
                                object_.from_id = did

                                // Same threadId prefix rule as Google My Business.
                                // idForPostingMessage is reassigned to the sender's did below.
                                object_.idForPostingMessage = object_.threadId.split("_")[0]
                                // A message sent from the brand's own profile on this network
                                // counts as sent.
                                if (object_.from_id == channels.get(object_.network)?.profile_id) {
                                    object_.messageType = MessageTypes.SENT
                                } else {
                                    object_.messageType = MessageTypes.RECEIVED
                                }
                                // Replies are addressed to the sender's did, whatever the
                                // direction of the message.
                                object_.idForPostingMessage = did
                                object_.recepientId = object_.idForPostingMessage
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            else -> {
                                continue
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, so the caller sees only a shorter list.
            e.printStackTrace()
        }
        return finalData
    }


    private fun conversationsListener(
        object_: ConversationModel
    ): (String) -> Unit {
        return {

        }
    }

}
