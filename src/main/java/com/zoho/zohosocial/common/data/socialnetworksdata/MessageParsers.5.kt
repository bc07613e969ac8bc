package com.zoho.zohosocial.common.data.socialnetworksdata

import android.util.Patterns
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Turns raw Facebook and Twitter message JSON into a ConversationModel and wraps the
// result in a ConversationViewModel.
class MessageParsers {
    /**
     * Returns null when jsonData is null, when it has no "data" key, or when the network is
     * neither FACEBOOK_PAGE nor TWITTER_USER. Malformed JSON throws JSONException. An array
     * element that is not an object fails its "as JSONObject" cast with a ClassCastException.
     */
    @Throws(JSONException::class)
    fun getSingleFacebookConversation(
        jsonData: String?,
        profileId: String,
        profileImage: String
    ): ConversationViewModel? {
        val conversation = ConversationModel()
        if (jsonData != null) {
            val answer = JSONObject(jsonData)
            if (answer.has("data")) {
                // A non-object "data" value becomes an empty object, so the checks below find no
                // keys. Parsing then falls through to a null return unless the network is already
                // set.
                val dataObject = answer.optJSONObject("data") ?: JSONObject()
                if (dataObject.has("id")) {
                    conversation.id = dataObject.optString("id")
                }
                if (dataObject.has("thread_id")) {
                    conversation.threadId = dataObject.optString("thread_id")
                }
                if (dataObject.has("network")) {
                    conversation.network =
                        SocialNetworkUtil.getNetworkObjectFromName(dataObject.optString("network"))
                }
                // Facebook fields are read only for FACEBOOK_PAGE. If "network" was absent, the
                // value already in conversation.network decides which branch runs.
                if (conversation.network == NetworkObject.FACEBOOK_PAGE) {
                    if (dataObject.has("attachments")) {
                        val attachmentsObj = dataObject.optJSONObject("attachments") ?: JSONObject()
                        if (attachmentsObj.has("data")) {
                            val dataArray = attachmentsObj.optJSONArray("data") ?: JSONArray()
                            for (i in 0 until dataArray.length()) {
                                val attachmentObj = dataArray[i] as JSONObject
                                val socialMedia = SocialMedia()
                                // EXTERNAL_URL is the fallback type when neither video data nor a
                                // GIF mime type is present.
                                socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                var mimeType = ""
                                if (attachmentObj.has("mime_type")) {
                                    mimeType = attachmentObj.optString("mime_type")
                                }

                                if (attachmentObj.has("image_data")) {
                                    val imageObj = attachmentObj.optJSONObject("image_data") ?: JSONObject()
                                    if (imageObj.has("url")) {
                                        socialMedia.src = imageObj.optString("url")
                                    }
                                }

                                // If both image_data and video_data are present, the video URL
                                // replaces the image URL in src.
                                if (attachmentObj.has("video_data")) {
                                    socialMedia.TYPE = MediaTypes.VIDEO
                                    val videoObj = attachmentObj.optJSONObject("video_data") ?: JSONObject()
                                    if (videoObj.has("url")) {
                                        socialMedia.src = videoObj.optString("url")
                                    }
                                    if (videoObj.has("preview_url")) {
                                        socialMedia.video_thumbnail =
                                            videoObj.optString("preview_url")
                                    }
                                }

                                // File attachments go into fileMap keyed by file name, not into
                                // media. An entry is stored only when both name and URL are
                                // non-empty, and a later attachment with the same name overwrites
                                // the earlier URL.
                                if (attachmentObj.has("file_url")) {
                                    var fileUrl = ""
                                    if (attachmentObj.has("file_url")) {
                                        fileUrl = attachmentObj.optString("file_url")
                                    }
                                    var fileName = ""
                                    if (attachmentObj.has("name")) {
                                        fileName = attachmentObj.optString("name")
                                    }
                                    if (fileName.isNotEmpty()) {
                                        if (fileUrl.isNotEmpty()) {
                                            conversation.fileMap[fileName] = fileUrl
                                        }
                                    }
                                }

                                // This check runs after the video_data block, so a GIF mime type
                                // overrides VIDEO as well as the EXTERNAL_URL default.
                                if (mimeType.contains("gif", ignoreCase = true)) {
                                    socialMedia.TYPE = MediaTypes.GIF
                                }

                                // Attachments that yield no image or video URL, such as file-only
                                // ones, are not added to media. This keeps media empty for the
                                // sticker and view type checks below.
                                if (socialMedia.src.isNotEmpty()) {
                                    conversation.media.add(socialMedia)
                                }
                            }
                        }
                    }

                    if (dataObject.has("from")) {
                        val fromObj = dataObject.optJSONObject("from") ?: JSONObject()
                        if (fromObj.has("id")) {
                            conversation.from_id = fromObj.optString("id")
                        }
                        if (fromObj.has("name")) {
                            conversation.from_name = fromObj.optString("name")
                        }
                        if (fromObj.has("picture")) {
                            conversation.from_image = fromObj.optString("picture")
                        }
                    }

                    if (dataObject.has("to")) {
                        val toObj = dataObject.optJSONObject("to") ?: JSONObject()
                        if (toObj.has("data")) {
                            val dataArray = toObj.optJSONArray("data") ?: JSONArray()
                            // Only the first recipient in "to.data" is read, and an empty array
                            // leaves the to_* fields unchanged.
                            if (dataArray.length() > 0) {
                                val dataObj = dataArray[0] as JSONObject
                                if (dataObj.has("id")) {
                                    conversation.to_id = dataObj.optString("id")
                                }
                                if (dataObj.has("name")) {
                                    conversation.to_name = dataObj.optString("name")
                                }
                                if (dataObj.has("picture")) {
                                    conversation.to_image = dataObj.optString("picture")
                                }
                            }
                        }
                    }

                    if (dataObject.has("message")) {
                        conversation.message = dataObject.optString("message")
                    }

                    // For Facebook, the id used when replying comes only from this key. Without
                    // it, idForPostingMessage keeps its existing value.
                    if (dataObject.has("fb_conversation_id")) {
                        conversation.idForPostingMessage =
                            dataObject.optString("fb_conversation_id")
                    }

                    // Both values come from the same created_time string and are uppercased with
                    // the device's default locale.
                    if (dataObject.has("created_time")) {
                        conversation.created_at =
                            DateUtil().getTimeAloneFbTime(dataObject.optString("created_time"))
                                .uppercase(Locale.getDefault())
                        conversation.headerDate =
                            DateUtil().getFbMessagesDateAlone(dataObject.optString("created_time"))
                                .uppercase(Locale.getDefault())
                    }

                    // The sticker is kept only when no attachment produced media. This depends on
                    // the attachments loop above running first, so moving this block earlier would
                    // let a sticker and media coexist.
                    if (dataObject.has("sticker") && conversation.media.isEmpty()) {
                        conversation.sticker = dataObject.optString("sticker")
                    }

                    // Direction is decided only by matching from_id against profileId. On a sent
                    // message the account's own avatar fills from_image only when the payload gave
                    // none, and the recipient becomes the "to" side.
                    if (conversation.from_id == profileId) {
                        if (conversation.from_image.isEmpty()) conversation.from_image =
                            profileImage
                        conversation.recepientId = conversation.to_id
                        conversation.messageType = MessageTypes.SENT
                    } else {
                        conversation.recepientId = conversation.from_id
                        conversation.messageType = MessageTypes.RECEIVED
                    }

                    // The view type code follows from sender and content. A sticker with no media
                    // gives 6 if sent and 5 if received. Otherwise media gives 4 if sent and 3 if
                    // received, and plain text gives 2 if sent and 1 if received. The sticker case
                    // is checked first, so it wins over the sent and received split.
                    if (conversation.media.isEmpty() && conversation.sticker.isNotEmpty()) {
                        if (conversation.from_id == profileId) return ConversationViewModel(
                            6,
                            conversation
                        ) else return ConversationViewModel(
                            5,
                            conversation
                        )
                    } else if (conversation.from_id == profileId) {
                        if (conversation.media.isNotEmpty()) return ConversationViewModel(
                            4,
                            conversation
                        ) else return ConversationViewModel(
                            2,
                            conversation
                        )
                    } else {
                        if (conversation.media.isNotEmpty()) return ConversationViewModel(
                            3,
                            conversation
                        ) else return ConversationViewModel(
                            1,
                            conversation
                        )
                    }
                } else if (conversation.network == NetworkObject.TWITTER_USER) {
                    // Sender and recipient fields are each set only when their key is present.
                    // Otherwise the ConversationModel values stay as they were.
                    if (dataObject.has("sender")) {
                        val senderObj = dataObject.optJSONObject("sender") ?: JSONObject()
                        if (senderObj.has("id")) {
                            conversation.from_id = senderObj.optString("id")
                        }
                        if (senderObj.has("name")) {
                            conversation.from_name = senderObj.optString("name")
                        }
                        if (senderObj.has("screen_name")) {
                            conversation.fromScreenName = senderObj.optString("screen_name")
                        }
                        if (senderObj.has("profile_image_url_https")) {
                            conversation.from_image =
                                senderObj.optString("profile_image_url_https")
                        }
                    }

                    if (dataObject.has("recipient")) {
                        val toObj = dataObject.optJSONObject("recipient") ?: JSONObject()
                        if (toObj.has("id")) {
                            conversation.to_id = toObj.optString("id")
                        }
                        if (toObj.has("name")) {
                            conversation.to_name = toObj.optString("name")
                        }
                        if (toObj.has("screen_name")) {
                            conversation.toScreenName = toObj.optString("screen_name")
                        }
                        if (toObj.has("profile_image_url_https")) {
                            conversation.to_image =
                                toObj.optString("profile_image_url_https")
                        }
                    }

                    if (dataObject.has("text")) {
                        conversation.message = dataObject.optString("text")
                    }

                    // Unlike the Facebook branch, these values are not uppercased.
                    if (dataObject.has("created_at")) {
                        conversation.created_at =
                            DateUtil().getTimeAloneTwTime(dataObject.optString("created_at"))
                        conversation.headerDate =
                            DateUtil().getTwMessagesDateAlone(dataObject.optString("created_at"))
                    }

                    if (dataObject.has("entities")) {
                        val entitiesObj = dataObject.optJSONObject("entities") ?: JSONObject()
                        if (entitiesObj.has("user_mentions")) {
                            val mentionArray =
                                entitiesObj.optJSONArray("user_mentions") ?: JSONArray()
                            for (i in 0 until mentionArray.length()) {
                                val mentionObj = mentionArray[i] as JSONObject
                                // A mention is added even when it has none of id, name or
                                // screen_name.
                                val mention = Mention()
                                if (mentionObj.has("id")) {
                                    mention.id = mentionObj.optString("id")
                                }
                                if (mentionObj.has("name")) {
                                    mention.name = mentionObj.optString("name")
                                }
                                if (mentionObj.has("screen_name")) {
                                    mention.screen_name = mentionObj.optString("screen_name")
                                }
                                conversation.mentions.add(mention)
                            }
                        }

                        if (entitiesObj.has("urls")) {
                            val urlArray = entitiesObj.optJSONArray("urls") ?: JSONArray()
                            for (i in 0 until urlArray.length()) {
                                val urlObj = urlArray[i] as JSONObject
                                // Keys missing from a url entity leave the TwitterUrl fields at
                                // their defaults. The entity is still added to urls.
                                val urlItem = TwitterUrl()
                                if (urlObj.has("display_url")) {
                                    urlItem.display_url = urlObj.optString("display_url")
                                }
                                if (urlObj.has("expanded_url")) {
                                    urlItem.expanded_url = urlObj.optString("expanded_url")
                                }
                                if (urlObj.has("url")) {
                                    urlItem.url = urlObj.optString("url")
                                }
                                conversation.urls.add(urlItem)
                            }
                        }

                        // Each short url in the text is swapped for its display_url. This must run
                        // before the blanking pass below, which keeps only tokens equal to a
                        // display_url. Example: with url "t.co/x" and display_url "ex.com/a", the
                        // text "see t.co/x" becomes "see ex.com/a".
                        for (j in 0 until conversation.urls.size) {
                            conversation.message = conversation.message.replace(
                                conversation.urls[j].url,
                                conversation.urls[j].display_url
                            )
                        }

                        // Blank out bare links that are not among the message's url entities
                        val messageParts =
                            conversation.message.split("\\n*\\s+".toRegex()).toTypedArray()
                        for (j in messageParts.indices) {
                            var exists = false
                            // Leading whitespace in the message yields an empty first token, which
                            // this check skips.
                            if (messageParts[j].isNotEmpty() && Patterns.WEB_URL.matcher(messageParts[j]).matches()) {
                                for (k in conversation.urls.indices) {
                                    if (messageParts[j] == conversation.urls[k].display_url) {
                                        exists = true
                                    }
                                }
                                if (!exists) {
                                    conversation.message = conversation.message.replace(
                                        messageParts[j],
                                        " "
                                    )
                                }
                            }
                        }

                        if (messageParts.isEmpty()) {
                            val cond1 = conversation.message
                            var exists = false
                            if (cond1.isNotEmpty() && Patterns.WEB_URL.matcher(cond1).matches()) {
                                for (i in conversation.urls.indices) {
                                    if (cond1 == conversation.urls[i].display_url) {
                                        exists = true
                                    }
                                }
                                if (!exists) {
                                    conversation.message = conversation.message.replace(
                                        cond1,
                                        " "
                                    )
                                }
                            }
                        }

                        // Media links run after the url pass. Their display_url text is removed
                        // outright with an empty string rather than a space.
                        if (entitiesObj.has("media")) {
                            val mediaArray = entitiesObj.optJSONArray("media") ?: JSONArray()
                            for (i in 0 until mediaArray.length()) {
                                val mediaObj = mediaArray[i] as JSONObject
                                if (mediaObj.has("type")) {
                                    val mediaType = mediaObj.optString("type")
                                    when (mediaType) {
                                        "animated_gif" -> {
                                            if (mediaObj.has("display_url")) {
                                                conversation.message =
                                                    conversation.message.replace(
                                                        mediaObj.optString("display_url"),
                                                        ""
                                                    )
                                            }
                                            // The thumbnail stays empty when media_url_https is
                                            // absent.
                                            var thumbnail = ""
                                            if (mediaObj.has("media_url_https")) {
                                                thumbnail = mediaObj.optString("media_url_https")
                                            }
                                            if (mediaObj.has("video_info")) {
                                                val videoObj =
                                                    mediaObj.optJSONObject("video_info")
                                                        ?: JSONObject()
                                                if (videoObj.has("variants")) {
                                                    val videoArray =
                                                        videoObj.optJSONArray("variants")
                                                            ?: JSONArray()
                                                    // Only the first variant of a GIF is used, whatever
                                                    // its format or bitrate.
                                                    if (videoArray.length() > 0) {
                                                        val variantObj =
                                                            videoArray[0] as JSONObject
                                                        if (variantObj.has("url")) {
                                                            conversation.media.add(
                                                                SocialMedia(
                                                                    variantObj.optString("url"),
                                                                    TYPE = MediaTypes.VIDEO_GIF,
                                                                    video_thumbnail = thumbnail
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        "video" -> {
                                            if (mediaObj.has("display_url")) {
                                                conversation.message =
                                                    conversation.message.replace(
                                                        mediaObj.optString("display_url"),
                                                        ""
                                                    )
                                            }
                                            if (mediaObj.has("video_info")) {
                                                val videoObj =
                                                    mediaObj.optJSONObject("video_info")
                                                        ?: JSONObject()
                                                if (videoObj.has("variants")) {
                                                    val videoArray =
                                                        videoObj.optJSONArray("variants")
                                                            ?: JSONArray()
                                                    // Only the first variant of a video is used.
                                                    if (videoArray.length() > 0) {
                                                        val variantObj =
                                                            videoArray[0] as JSONObject
                                                        if (variantObj.has("url")) {
                                                            conversation.media.add(
                                                                SocialMedia(
                                                                    variantObj.optString("url"),
                                                                    TYPE = MediaTypes.VIDEO,
                                                                    video_thumbnail = mediaObj.optString(
                                                                        "media_url_https"
                                                                    )
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        "photo" -> {
                                            if (mediaObj.has("display_url")) {
                                                conversation.message =
                                                    conversation.message.replace(
                                                        mediaObj.optString("display_url"),
                                                        ""
                                                    )
                                            }
                                            // A photo is added only when media_url_https is
                                            // present. Its display_url is stripped from the text
                                            // either way.
                                            if (mediaObj.has("media_url_https")) {
                                                conversation.media.add(
                                                    SocialMedia(
                                                        mediaObj.optString("media_url_https"),
                                                        TYPE = MediaTypes.TW_IMAGE
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // On Twitter the id used for replying is the other participant's user id, not
                    // a conversation id. Facebook takes it from fb_conversation_id instead.
                    if (conversation.from_id == profileId) {
                        conversation.idForPostingMessage = conversation.to_id
                        conversation.recepientId = conversation.to_id
                        conversation.messageType = MessageTypes.SENT
                        // Twitter messages never receive the sticker codes 5 or 6. Only the text
                        // and media codes apply.
                        if (conversation.media.isNotEmpty()) return ConversationViewModel(
                            4,
                            conversation
                        ) else return ConversationViewModel(
                            2,
                            conversation
                        )

                    } else {
                        conversation.idForPostingMessage = conversation.from_id
                        conversation.recepientId = conversation.from_id
                        conversation.messageType = MessageTypes.RECEIVED
                        if (conversation.media.isNotEmpty()) return ConversationViewModel(
                            3,
                            conversation
                        ) else return ConversationViewModel(
                            1,
                            conversation
                        )
                    }
                }
            }
        }
        return null
    }
}
