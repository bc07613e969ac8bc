package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import com.twitter.twittertext.Regex
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyURL
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.convertHashtag
import com.zoho.zohosocial.common.utils.unescapeString
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.presenter.ConversationPresenterImpl
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns conversation JSON from each supported network into ConversationViewModel rows. The Int
 * passed to each row is the view type: 1 and 3 for received, 2 and 4 for sent, 5 and 6 for
 * sticker-only.
 */
object MessageParsers {

    /**
     * Parses raw network JSON into conversation view models for the given network,
     * then removes duplicate entries by id.
     */
    fun getMessages(
        ctx: Context,
        network: Int,
        presenter: Any,
        jsonData: String?
    ): ArrayList<ConversationViewModel> {
        MLog.e("NETWORK", network.toString())
        // The channel map is keyed by network constant for the current brand. Its profile_id and
        // profile_picture decide sent versus received and the sender avatar in each branch below.
        val channels = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        val messages = ArrayList<ConversationViewModel>()
        // A single catch covers the whole parse. A failed cast, a non-numeric deliveredAt or a
        // network error stops parsing at that item. Messages added before the failure are still
        // deduplicated and returned, and an unparseable jsonData returns an empty list.
        try {
            if (jsonData != null) {
                val jsonObject = JSONObject(jsonData)
                // The cursor goes to the presenter only when the presenter is a
                // ConversationPresenterImpl; other presenter types receive no cursor update. When
                // the key is missing, the cursor is reset to null instead of being left at its
                // previous value.
                if (jsonObject.has("cursor")) {
                    if (presenter is ConversationPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("cursor"))
                    }
                } else if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(null)
                }

                // This is the fallback thread id for items that carry no thread_id of their own.
                val threadid = if (jsonObject.has("threadid")) {
                    jsonObject.optString("threadid")
                } else {
                    ""
                }
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONArray("data") ?: JSONArray()
                    for (i in 0 until data.length()) {
                        // The cast throws when an element is not a JSON object, and that ends
                        // parsing through the outer catch. Items stay in the order the array gives
                        // them.
                        val obj = data.get(i) as JSONObject
                        val model = ConversationModel()
                        if (obj.has("id")) {
                            model.id = obj.optString("id")
                        }
                        if (obj.has("thread_id")) {
                            model.threadId = obj.optString("thread_id")
                        }
                        // An item with no thread_id, or an empty one, inherits the response-level
                        // threadid. That in turn is "" when the response has none.
                        if (model.threadId.isEmpty()) {
                            model.threadId = threadid
                        }
                        if (network == NetworkObject.FACEBOOK_PAGE) {
                            model.network = NetworkObject.FACEBOOK_PAGE
                            if (obj.has("attachments")) {
                                var attachments = obj.optJSONObject("attachments")
                                if (attachments == null) {
                                    attachments = JSONObject()
                                }
                                if (attachments.has("data")) {
                                    var AttachmentsArray = attachments.optJSONArray("data")
                                    if (AttachmentsArray == null) {
                                        AttachmentsArray = JSONArray()
                                    }
                                    for (j in 0 until AttachmentsArray.length()) {
                                        val media =
                                            AttachmentsArray.get(j) as JSONObject
                                        val socialMedia =
                                            SocialMedia()
                                        // Type precedence: EXTERNAL_URL by default, VIDEO when
                                        // video_data is present, and GIF last whenever the mime
                                        // type mentions gif, so a gif overrides video. When both
                                        // image_data and video_data exist, the video url wins
                                        // because it is assigned later.
                                        socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                        val mime_type = if (media.has("mime_type")) {
                                            media.optString("mime_type")
                                        } else {
                                            ""
                                        }
                                        if (media.has("image_data")) {
                                            var image_data =
                                                media.optJSONObject("image_data")
                                            if (image_data == null) {
                                                image_data = JSONObject()
                                            }
                                            if (image_data.has("url")) {
                                                socialMedia.src = image_data.optString("url")
                                            }
                                        }
                                        if (media.has("video_data")) {
                                            socialMedia.TYPE = MediaTypes.VIDEO
                                            var video_data =
                                                media.optJSONObject("video_data")
                                            if (video_data == null) {
                                                video_data = JSONObject()
                                            }
                                            if (video_data.has("url")) {
                                                socialMedia.src = video_data.optString("url")
                                            }
                                            if (video_data.has("preview_url")) {
                                                socialMedia.video_thumbnail =
                                                    video_data.optString("preview_url")
                                            }
                                        }
                                        if (media.has("file_url")) {
                                            val position = if (media.has("file_url")) {
                                                media.optString("file_url")
                                            } else {
                                                ""
                                            }
                                            val fileName = if (media.has("name")) {
                                                media.optString("name")
                                            } else {
                                                ""
                                            }
                                            // A file entry is kept only when both the name and the
                                            // url are non-empty.
                                            if (fileName.isNotEmpty() && position.isNotEmpty()) {
                                                model.fileMap[fileName] = position
                                            }
                                        }
                                        if (mime_type.contains("gif", true)) {
                                            socialMedia.TYPE = MediaTypes.GIF
                                        }
                                        // An attachment that only carries a file_url gets no src
                                        // and is not added to media, but its name-to-url entry is
                                        // already in fileMap. Entries with the same name overwrite
                                        // earlier ones.
                                        if (socialMedia.src.isNotEmpty()) {
                                            model.media.add(socialMedia)
                                        }
                                    }
                                }
                            }
                            if (obj.has("from")) {
                                var from = obj.optJSONObject("from")
                                if (from == null) {
                                    from = JSONObject()
                                }
                                if (from.has("id")) {
                                    model.from_id = from.optString("id")
                                }
                                if (from.has("name")) {
                                    model.from_name = from.optString("name")
                                }
                                if (from.has("picture")) {
                                    model.from_image = from.optString("picture")
                                }
                            }
                            if (obj.has("to")) {
                                var to = obj.optJSONObject("to")
                                if (to == null) {
                                    to = JSONObject()
                                }
                                if (to.has("data")) {
                                    var array = to.optJSONArray("data")
                                    if (array == null) {
                                        array = JSONArray()
                                    }
                                    if (array.length() > 0) {
                                        // Only the first entry of to.data is read; any further
                                        // recipients are ignored.
                                        val job = array.get(0) as JSONObject
                                        if (job.has("id")) {
                                            model.to_id = job.optString("id")
                                        }
                                        if (job.has("name")) {
                                            model.to_name = job.optString("name")
                                        }
                                        if (job.has("picture")) {
                                            model.to_image = job.optString("picture")
                                        }
                                    }
                                }
                            }
                            if (obj.has("message")) {
                                model.message = obj.optString("message")
                            }
                            if (obj.has("fb_conversation_id")) {
                                model.idForPostingMessage = obj.optString("fb_conversation_id")
                            }
                            if (obj.has("created_time")) {
                                // Both fields come from the same created_time: created_at keeps
                                // the time part and headerDate the day part.
                                model.created_at = DateUtil().getTimeAloneFbTime(obj.optString("created_time"))
                                model.headerDate = DateUtil().getFbMessagesDateAlone(obj.optString("created_time"))

                            }
                            // This runs after the attachments loop, so a sticker is stored only
                            // when no attachment produced a media entry. A message with both media
                            // and a sticker is shown as a media message.
                            if (obj.has("sticker")) {
                                if (model.media.isEmpty()) {
                                    model.sticker = obj.optString("sticker")
                                }
                            }
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getFacebookMessageSpannable(
                                ctx,
                                model.message,
                                builder
                            ) { (text, type) ->
                                if (type == 0) {
                                    // Each text reported with type 0 is removed from the message.
                                    // Unless it names a file already stored in fileMap, dataMap
                                    // also maps that text to the message after the removal.
                                    model.message = model.message.replace(text, "")
                                    if (!model.fileMap.containsKey(text)) {
                                        model.dataMap[text] = model.message

                                    }
                                    if (text.contains("*")) {
                                        val splits = model.message.split(" ")
                                        model.message = ""
                                        splits.forEach { all ->
                                            if (all.length > 2) {
                                                model.message = model.message.replace("*$all*", all)
                                            } else {
                                                model.message += all
                                            }
                                            model.message += " "
                                        }
                                    }
                                    if (text.contains("_")) {
                                        val splits = model.message.split(" ")
                                        model.message = ""
                                        splits.forEach { all ->
                                            if (all.length > 2) {
                                                model.message = model.message.replace("_$all\\_", all)
                                            } else {
                                                model.message += all
                                            }
                                            model.message += " "
                                        }
                                    }
                                }
                            }

                            // Sent versus received is decided by comparing the sender with the
                            // page's profile id from the channel map. If no channel is stored for
                            // this network, profile_id is null, so the comparison fails and every
                            // message counts as received. For sent messages the avatar is replaced
                            // with the channel's own picture.
                            if (model.from_id == channels[NetworkObject.FACEBOOK_PAGE]?.profile_id) {
                                model.recepientId = model.to_id
                                model.messageType = MessageTypes.SENT
                                model.from_image =
                                    channels[NetworkObject.FACEBOOK_PAGE]?.profile_picture
                                        ?: ""
                            } else {
                                model.recepientId = model.from_id
                                model.messageType = MessageTypes.RECEIVED
                            }
                            // Sticker-only messages use their own view types
                            if (model.media.isNotEmpty() || model.sticker.isEmpty()) {
                                if (model.from_id == channels[NetworkObject.FACEBOOK_PAGE]?.profile_id) {
                                    // View types: 1 received text, 2 sent text, 3 received media,
                                    // 4 sent media, 5 received sticker-only, 6 sent sticker-only.
                                    messages.add(ConversationViewModel(
                                        if (model.media.isNotEmpty()) {
                                            4
                                        } else {
                                            2
                                        }, model))
                                } else {
                                    messages.add(ConversationViewModel(if (model.media.isNotEmpty()) {
                                        3
                                    } else {
                                        1
                                    }, model))
                                }
                            } else {
                                if (model.from_id == channels[NetworkObject.FACEBOOK_PAGE]?.profile_id) {
                                    messages.add(
                                        ConversationViewModel(
                                            6,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            5,
                                            model
                                        )
                                    )
                                }
                            }
                        } else if (network == NetworkObject.TWITTER_USER) {
                            model.network = NetworkObject.TWITTER_USER
                            if (obj.has("sender")) {
                                var sender = obj.optJSONObject("sender")
                                if (sender == null) {
                                    sender = JSONObject()
                                }
                                if (sender.has("id")) {
                                    model.from_id = sender.optString("id")
                                }
                                if (sender.has("name")) {
                                    model.from_name = sender.optString("name")
                                }
                                if (sender.has("screen_name")) {
                                    model.fromScreenName = sender.optString("screen_name")
                                }
                                if (sender.has("profile_image_url_https")) {
                                    model.from_image = sender.optString("profile_image_url_https")
                                }
                            }
                            if (obj.has("recipient")) {
                                var recipient = obj.optJSONObject("recipient")
                                if (recipient == null) {
                                    recipient = JSONObject()
                                }
                                if (recipient.has("id")) {
                                    model.to_id = recipient.optString("id")
                                }
                                if (recipient.has("name")) {
                                    model.to_name = recipient.optString("name")
                                }
                                if (recipient.has("screen_name")) {
                                    model.toScreenName = recipient.optString("screen_name")
                                }
                                if (recipient.has("profile_image_url_https")) {
                                    model.to_image = recipient.optString("profile_image_url_https")
                                }
                            }
                            if (obj.has("column")) {
                                model.column = obj.optString("column")
                            }
                            if (obj.has("text")) {
                                model.message = obj.optString("text")
                            }
                            if (obj.has("created_at")) {
                                model.created_at =
                                    DateUtil().getTimeAloneTwTime(obj.optString("created_at"))
                                // The unformatted timestamp is kept alongside the formatted time,
                                // which holds only the time of day.
                                model.created_at_without_formatting = obj.optString("created_at")
                                model.headerDate =
                                    DateUtil().getTwMessagesDateAlone(obj.optString("created_at"))
                            }
                            if (obj.has("entities")) {
                                var entities = obj.optJSONObject("entities")
                                if (entities == null) {
                                    entities = JSONObject()
                                }
                                if (entities.has("user_mentions")) {
                                    var user_mentions =
                                        entities.optJSONArray("user_mentions")
                                    if (user_mentions == null) {
                                        user_mentions = JSONArray()
                                    }
                                    for (j in 0 until user_mentions.length()) {
                                        val job = user_mentions.get(j) as JSONObject
                                        val mention =
                                            Mention()
                                        if (job.has("id")) {
                                            mention.id = job.optString("id")
                                        }
                                        if (job.has("name")) {
                                            mention.name = job.optString("name")
                                        }
                                        if (job.has("screen_name")) {
                                            mention.screen_name = job.optString("screen_name")
                                        }
                                        model.mentions.add(mention)
                                    }
                                }
                                if (entities.has("urls")) {
                                    var urls = entities.optJSONArray("urls")
                                    if (urls == null) {
                                        urls = JSONArray()
                                    }
                                    for (j in 0 until urls.length()) {
                                        val job = urls.get(j) as JSONObject
                                        val twitterUrl =
                                            TwitterUrl()
                                        if (job.has("display_url")) {
                                            twitterUrl.display_url = job.optString("display_url")
                                        }
                                        if (job.has("expanded_url")) {
                                            twitterUrl.expanded_url = job.optString("expanded_url")
                                        }
                                        if (job.has("url")) {
                                            twitterUrl.url = job.optString("url")
                                        }
                                        model.urls.add(twitterUrl)
                                    }
                                }
                                if (entities.has("media")) {
                                    var media = entities.optJSONArray("media")
                                    if (media == null) {
                                        media = JSONArray()
                                    }
                                    for (j in 0 until media.length()) {
                                        val job = media.get(j) as JSONObject
                                        var type = ""
                                        var url = ""
                                        var variants: JSONArray? = null
                                        if (job.has("type")) {
                                            type = job.optString("type")
                                        }
                                        // Each media entity's display_url is removed from the text
                                        // so the media link is not shown twice. Only the first
                                        // video variant is used, whatever its bitrate. Entity
                                        // types other than these three are ignored.
                                        when (type) {
                                            "video" -> {
                                                if (job.has("display_url")) {
                                                    model.message = model.message.replace(job.optString("display_url"), "")
                                                }
                                                if (job.has("video_info")) {
                                                    var video_info = job.optJSONObject("video_info")
                                                    if (video_info == null) {
                                                        video_info = JSONObject()
                                                    }
                                                    if (video_info.has("variants")) {
                                                        variants = video_info.optJSONArray("variants")
                                                        if (variants == null) {
                                                            variants = JSONArray()
                                                        }
                                                        if (variants.length() > 0) {
                                                            val jobVar = variants.get(0) as JSONObject
                                                            if (jobVar.has("url")) {
                                                                // THUMB_SRC is empty when media_url_https is
                                                                // missing, because optString falls back to "".
                                                                model.media.add(SocialMedia(SRC = jobVar.optString("url"), TYPE = MediaTypes.VIDEO, THUMB_SRC = job.optString("media_url_https")))

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "animated_gif" -> {
                                                if (job.has("display_url")) {
                                                    model.message = model.message.replace(job.optString("display_url"), "")
                                                }
                                                if (job.has("media_url_https")) {
                                                    url =
                                                        job.optString("media_url_https")
                                                }
                                                if (job.has("video_info")) {
                                                    var video_info = job.optJSONObject("video_info")
                                                    if (video_info == null) {
                                                        video_info = JSONObject()
                                                    }
                                                    if (video_info.has("variants")) {
                                                        variants = video_info.optJSONArray("variants")
                                                        if (variants == null) {
                                                            variants = JSONArray()
                                                        }
                                                        if (variants!!.length() > 0) {
                                                            val jobVar = variants.get(0) as JSONObject
                                                            if (jobVar.has("url")) {
                                                                // The still image from media_url_https becomes the
                                                                // thumbnail of the looping gif video.
                                                                model.media.add(SocialMedia(SRC = jobVar.optString("url"), TYPE = MediaTypes.VIDEO_GIF, THUMB_SRC = url))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "photo" -> {
                                                if (job.has("display_url")) {
                                                    model.message = model.message.replace(job.optString("display_url"), "")
                                                }
                                                if (job.has("media_url_https")) {
                                                    model.media.add(SocialMedia(SRC = job.optString("media_url_https"), TYPE = MediaTypes.TW_IMAGE))
                                                }
                                            }
                                        }                                    }
                                }
                                // Short links in the text are replaced by their display_url first.
                                // The filter below lets through only tokens that equal a known
                                // display_url, so reversing these two steps would blank every
                                // link.
                                model.urls.forEach {
                                    model.message = model.message.replace(it.url, it.display_url)
                                }
                                // Blank out links that are not known display urls, and a trailing link when media is attached
                                val messageSplits = model.message.split("\\n*\\s+".toRegex()).listIterator()
                                while (messageSplits.hasNext()) {
                                    val p = messageSplits.next()
                                    val isLastElement = !messageSplits.hasNext()
                                    if (p.isNotEmpty()) {
                                        // VALID_URL comes from the twitter-text library. matches()
                                        // requires the whole token to be a URL, so a token such as
                                        // "(example.com)" is not treated as a link.
                                        val isLink = Regex.VALID_URL.matcher(p).matches()
                                        if (isLink) {
                                            var allow = false
                                            model.urls.forEach {
                                                if (p == it.display_url) {
                                                    allow = true
                                                }
                                            }
                                            // String.replace swaps every occurrence of the token,
                                            // not only this one. A trailing link is dropped when
                                            // media is attached, because it points at that media.
                                            // For example, "look pic.example/x" with one photo
                                            // becomes "look  " even if pic.example/x is a known
                                            // display url.
                                            if (!allow || ((isLastElement && model.media.isNotEmpty()))) {
                                                model.message = model.message.replace(p, " ")
                                            }
                                        }
                                    }
                                }
                            }


                            if (model.message.isNotEmpty()) {
                                // Newlines become <br/> before Html.fromHtml because fromHtml
                                // collapses raw newlines into spaces. The same pass decodes
                                // entities, so "a &amp; b" becomes "a & b". An empty message skips
                                // this step.
                                model.message = model.message.replace("\n","<br/>")
                                model.message = Html.fromHtml(
                                    model.message, Html.FROM_HTML_MODE_LEGACY
                                ).toString()
                            }
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getTwitterMessageSpannable(
                                ctx,
                                model,
                                builder
                            ) { (text, type) ->
                                if (type == 0) {
                                    model.message = model.message.replace(text, "")
                                }
                            }

                            // For Twitter, idForPostingMessage is the other party's user id (to_id
                            // when sent, from_id when received). Facebook and Instagram read it
                            // from a conversation id field instead.
                            if (model.from_id == channels[NetworkObject.TWITTER_USER]?.profile_id) {
                                model.idForPostingMessage = model.to_id
                                model.recepientId = model.to_id
                                model.messageType = MessageTypes.SENT
                                model.from_image =
                                    channels[NetworkObject.TWITTER_USER]?.profile_picture
                                        ?: ""
                                // Twitter has no sticker view types, so only 1 to 4 are produced
                                // here.
                                if (model.media.isNotEmpty()) {
                                    messages.add(
                                        ConversationViewModel(
                                            4,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            2,
                                            model
                                        )
                                    )
                                }
                            } else {
                                model.idForPostingMessage = model.from_id
                                model.recepientId = model.from_id
                                model.messageType = MessageTypes.RECEIVED
                                if (model.media.isNotEmpty()) {
                                    messages.add(
                                        ConversationViewModel(
                                            3,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            1,
                                            model
                                        )
                                    )
                                }
                            }
                        } else if (network == NetworkObject.INSTAGRAM_USER) {
                            model.network = NetworkObject.INSTAGRAM_USER
                            if (obj.has("attachments")) {
                                var attachments = obj.optJSONObject("attachments")
                                if (attachments == null) {
                                    attachments = JSONObject()
                                }
                                if (attachments.has("data")) {
                                    var AttachmentsArray = attachments.optJSONArray("data")
                                    if (AttachmentsArray == null) {
                                        AttachmentsArray = JSONArray()
                                    }
                                    for (j in 0 until AttachmentsArray.length()) {
                                        val media =
                                            AttachmentsArray.get(j) as JSONObject
                                        val socialMedia =
                                            SocialMedia()
                                        // Same precedence as the Facebook branch: EXTERNAL_URL,
                                        // then VIDEO from video_data, then GIF from the mime type.
                                        // The video url overrides an image url.
                                        socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                        val mime_type = if (media.has("mime_type")) {
                                            media.optString("mime_type")
                                        } else {
                                            ""
                                        }
                                        if (media.has("image_data")) {
                                            var image_data =
                                                media.optJSONObject("image_data")
                                            if (image_data == null) {
                                                image_data = JSONObject()
                                            }
                                            if (image_data.has("url")) {
                                                socialMedia.src = image_data.optString("url")
                                            }
                                        }
                                        if (media.has("video_data")) {
                                            socialMedia.TYPE = MediaTypes.VIDEO
                                            var video_data =
                                                media.optJSONObject("video_data")
                                            if (video_data == null) {
                                                video_data = JSONObject()
                                            }
                                            if (video_data.has("url")) {
                                                socialMedia.src = video_data.optString("url")
                                            }
                                            if (video_data.has("preview_url")) {
                                                socialMedia.video_thumbnail =
                                                    video_data.optString("preview_url")
                                            }
                                        }
                                        if (media.has("file_url")) {
                                            val position = if (media.has("file_url")) {
                                                media.optString("file_url")
                                            } else {
                                                ""
                                            }
                                            val fileName = if (media.has("name")) {
                                                media.optString("name")
                                            } else {
                                                ""
                                            }
                                            if (fileName.isNotEmpty() && position.isNotEmpty()) {
                                                model.fileMap[fileName] = position
                                            }
                                        }
                                        if (mime_type.contains("gif", true)) {
                                            socialMedia.TYPE = MediaTypes.GIF
                                        }
                                        if (socialMedia.src.isNotEmpty()) {
                                            model.media.add(socialMedia)
                                        }
                                    }
                                }
                            }
                            if (obj.has("shares")) {
                                // The flag is set as soon as the key exists, even if no share
                                // yields a link.
                                model.is_ig_shared = true
                                var shares = obj.optJSONObject("shares")
                                if (shares == null) {
                                    shares = JSONObject()
                                }
                                if (shares.has("data")) {
                                    var data = shares.optJSONArray("data")
                                    if (data == null) {
                                        data = JSONArray()
                                    }
                                    for (j in 0 until data.length()) {
                                        val media =
                                            data.get(j) as JSONObject
                                        val socialMedia =
                                            SocialMedia()
                                        socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                        if (media.has("link")) {
                                            socialMedia.src = media.optString("link")
                                        }
                                        if (socialMedia.src.isNotEmpty()) {
                                            val url = URL(socialMedia.src)
                                            // Opening the connection and reading a header makes a
                                            // blocking HTTP request for every shared link. Android
                                            // rejects network calls on the main thread, so this
                                            // function has to run on a background thread once an
                                            // Instagram share or story mention is present. Any I/O
                                            // failure here is caught by the outer catch, which
                                            // stops parsing of every later item.
                                            val connection = url.openConnection()
                                            val contentType = connection.getHeaderField("Content-Type")
                                            if (contentType.contains("video")) {
                                                socialMedia.TYPE = MediaTypes.VIDEO
                                            }
                                            model.media.add(socialMedia)
                                        }
                                    }
                                }
                            }
                            if (obj.has("story")) {
                                // The flag is set as soon as the key exists, even without a
                                // mention link.
                                model.is_ig_mentioned = true
                                var story = obj.optJSONObject("story")
                                if (story == null) {
                                    story = JSONObject()
                                }
                                if (story.has("mention")) {
                                    val socialMedia =
                                        SocialMedia()
                                    var mention = story.optJSONObject("mention")
                                    if (mention == null) {
                                        mention = JSONObject()
                                    }
                                    socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                    if (mention.has("link")) {
                                        socialMedia.src = mention.optString("link")
                                    }
                                    if (socialMedia.src.isNotEmpty()) {
                                        val url = URL(socialMedia.src)
                                        val connection =
                                            url.openConnection() as HttpURLConnection
                                        connection.setRequestMethod("GET")
                                        connection.connect()
                                        val responseCode = connection.getResponseCode()
                                        val contentType = connection.getHeaderField("Content-Type")
                                        if (contentType.contains("video")) {
                                            socialMedia.TYPE = MediaTypes.VIDEO
                                        }
                                        if (responseCode != 200) {
                                            socialMedia.src = ""
                                        }
                                        model.media.add(socialMedia)
                                    } else {
                                        model.media.add(socialMedia)
                                    }

                                }
                            }
                            if (obj.has("from")) {
                                var from = obj.optJSONObject("from")
                                if (from == null) {
                                    from = JSONObject()
                                }
                                if (from.has("id")) {
                                    model.from_id = from.optString("id")
                                }
                                if (from.has("username")) {
                                    model.from_name = from.optString("username")
                                }
                                if (from.has("picture")) {
                                    model.from_image = from.optString("picture")
                                }
                            }
                            if (obj.has("to")) {
                                var to = obj.optJSONObject("to")
                                if (to == null) {
                                    to = JSONObject()
                                }
                                if (to.has("data")) {
                                    var array = to.optJSONArray("data")
                                    if (array == null) {
                                        array = JSONArray()
                                    }
                                    if (array.length() > 0) {
                                        // As on Facebook, only the first recipient is read.
                                        // Instagram uses "username" where Facebook uses "name".
                                        val job = array.get(0) as JSONObject
                                        if (job.has("id")) {
                                            model.to_id = job.optString("id")
                                        }
                                        if (job.has("username")) {
                                            model.to_name = job.optString("username")
                                        }
                                        if (job.has("picture")) {
                                            model.to_image = job.optString("picture")
                                        }
                                    }
                                }
                            }
                            if (obj.has("message")) {
                                model.message = obj.optString("message")
                            }
                            if (obj.has("is_unsupported")) {
                                model.is_unsupported = obj.optBoolean("is_unsupported")
                            }
                            if (obj.has("ig_conversation_id")) {
                                model.idForPostingMessage = obj.optString("ig_conversation_id")
                            }
                            if (obj.has("created_time")) {
                                model.created_at = DateUtil().getTimeAloneFbTime(obj.optString("created_time"))
                                model.headerDate = DateUtil().getFbMessagesDateAlone(obj.optString("created_time"))

                            }
                            // This runs after attachments, shares and story mentions have filled
                            // media, so a sticker is kept only when none of them produced an
                            // entry. Moving this above those blocks would change which messages
                            // count as sticker-only.
                            if (obj.has("sticker")) {
                                if (model.media.isEmpty()) {
                                    model.sticker = obj.optString("sticker")
                                }
                            }
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getFacebookMessageSpannable(
                                ctx,
                                model.message,
                                builder
                            ) { (text, type) ->
                                if (type == 0) {
                                    // Unlike the Facebook branch, every type-0 text goes into
                                    // dataMap, with no fileMap check first.
                                    model.message = model.message.replace(text, "")
                                    model.dataMap[text] = model.message

                                    if (text.contains("*")) {
                                        val splits = model.message.split(" ")
                                        model.message = ""
                                        splits.forEach { all ->
                                            if (all.length > 2) {
                                                model.message = model.message.replace("*$all*", all)
                                            } else {
                                                model.message += all
                                            }
                                            model.message += " "
                                        }
                                    }
                                    if (text.contains("_")) {
                                        val splits = model.message.split(" ")
                                        model.message = ""
                                        splits.forEach { all ->
                                            if (all.length > 2) {
                                                model.message = model.message.replace("_$all\\_", all)
                                            } else {
                                                model.message += all
                                            }
                                            model.message += " "
                                        }
                                    }
                                }
                            }
                            if (model.from_id == channels[NetworkObject.INSTAGRAM_USER]?.profile_id) {
                                model.recepientId = model.to_id
                                model.messageType = MessageTypes.SENT
                                model.from_image =
                                    channels[NetworkObject.INSTAGRAM_USER]?.profile_picture
                                        ?: ""
                            } else {
                                model.recepientId = model.from_id
                                model.messageType = MessageTypes.RECEIVED
                            }
                            // Sticker-only messages use their own view types
                            if (model.media.isNotEmpty() || model.sticker.isEmpty()) {
                                if (model.from_id == channels[NetworkObject.INSTAGRAM_USER]?.profile_id) {
                                    messages.add(ConversationViewModel(
                                        if (model.media.isNotEmpty()) {
                                            4
                                        } else {
                                            2
                                        }, model))
                                } else {
                                    messages.add(ConversationViewModel(if (model.media.isNotEmpty()) {
                                        3
                                    } else {
                                        1
                                    }, model))
                                }
                            } else {
                                if (model.from_id == channels[NetworkObject.INSTAGRAM_USER]?.profile_id) {
                                    messages.add(
                                        ConversationViewModel(
                                            6,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            5,
                                            model
                                        )
                                    )
                                }
                            }
                        } else if (network == NetworkObject.LINKEDIN_PAGE) {
                            model.network = NetworkObject.LINKEDIN_PAGE
                            val author = obj.optString("author")
                            val organization = obj.optString("organization")

                            val content = obj.optJSONObject("content") ?: JSONObject()
                            val content1 = content.optJSONObject("content") ?: JSONObject()
                            val string = content1.optString("string") ?: ""
                            model.message = string.unescapeString().convertHashtag()
                            // A message with no text that carries the system-message content key
                            // is marked as deleted.
                            if (string.isEmpty() && content1.has("com.linkedin.adsexternalapi.organization.v1.SystemMessagingMessageContentV1")) {
                                model.is_deleted = true
                            }
                            TextParsers.getLinkedinMessagesSpannable(
                                ctx,
                                model.message
                            ) { (text, type) ->
                                if (type == 0) {
                                    model.dataMap[text] = model.message
                                }
                            }
                            if (obj.has("deliveredAt")) {
                                // deliveredAt must be a numeric string. toLong() throws
                                // NumberFormatException otherwise, which ends the whole parse
                                // through the outer catch.
                                model.created_at = DateUtil().getTimeAlone(obj.optString("deliveredAt").toLong())
                                model.headerDate = DateUtil().getDayAloneKindaPretty(obj.optString("deliveredAt").toLong())
                            }
                            if (obj.has("attachments")) {
                                var attachments = obj.optJSONArray("attachments")
                                if (attachments == null) {
                                    attachments = JSONArray()
                                }
                                if (attachments.length() > 0) {
                                    for (j in 0 until attachments.length()) {
                                        val media = SocialMedia()
                                        var attachment = attachments.optJSONObject(j)
                                        if (attachment == null) {
                                            attachment = JSONObject()
                                        }
                                        val imageObj = attachment.optJSONObject("image")
                                        val videoObj = attachment.optJSONObject("video")
                                        val documentObj = attachment.optJSONObject("document")
                                        if (imageObj != null) {
                                            media.TYPE = MediaTypes.LN_MEDIA_IMAGE
                                            media.src = imageObj.optString("url")
                                            model.media.add(media)
                                        }
                                        if (videoObj != null) {
                                            media.TYPE = MediaTypes.LN_MEDIA_VIDEO
                                            media.src = videoObj.optString("url")
                                            model.media.add(media)
                                        }
                                        if (documentObj != null) {
                                            media.TYPE = MediaTypes.LN_MEDIA_DOCUMENT
                                            media.src = documentObj.optString("url")
                                            media.name = documentObj.optString("name")
                                            // The extension comes from the document name, or from
                                            // the url when the name has none. A gif document is
                                            // shown inline as media, and every other document goes
                                            // to the document list.
                                            var extension = ZSFileUtils.getFileExtension(media.name)
                                            if (extension.isEmpty()){
                                                extension = ZSFileUtils.getFileExtension(media.src)
                                            }
                                            if (extension.lowercase() == "gif") {
                                                media.TYPE = MediaTypes.GIF
                                                model.media.add(media)
                                            } else {
                                                model.document.add(media)
                                            }
                                        }
                                    }
                                }
                            }
                            // LinkedIn has no sender id check: a message counts as sent when
                            // author and organization are both non-empty and equal. Documents
                            // count as media when choosing the view type. messageType and
                            // recepientId are not set in this branch.
                            if (author.isNotEmpty() && organization.isNotEmpty() && author == organization) {
                                if (model.media.isNotEmpty() || model.document.isNotEmpty()) {
                                    messages.add(
                                        ConversationViewModel(
                                            4,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            2,
                                            model
                                        )
                                    )
                                }
                            } else {
                                if (model.media.isNotEmpty() || model.document.isNotEmpty()) {
                                    messages.add(
                                        ConversationViewModel(
                                            3,
                                            model
                                        )
                                    )
                                } else {
                                    messages.add(
                                        ConversationViewModel(
                                            1,
                                            model
                                        )
                                    )
                                }
                            }
                        } else if (network == NetworkObject.BLUESKY) {
                            model.network = NetworkObject.BLUESKY
                            val sender = obj.optJSONObject("sender") ?: JSONObject()
                            model.from_id = sender.optString("did")
                            model.message = obj.optString("text")
                            // If sentAt cannot be parsed, both time fields are built from 0L
                            // instead of failing.
                            val date = DateUtil().getGpDate(obj.optString("sentAt"))
                            model.created_at = DateUtil().getTimeAlone(date?.time ?: 0L)
                            model.headerDate = DateUtil().getDayAloneKindaPretty(date?.time ?: 0L)
                            val facets = obj.optJSONArray("facets") ?: JSONArray()
                            // This loop's i shadows the outer item index. Each Kotlin for-loop
                            // variable is its own val, so the outer loop is unaffected.
                            for (i in 0 until facets.length()) {
                                val facetObj = facets.optJSONObject(i)
                                val features = facetObj.optJSONArray("features") ?: JSONArray()
                                val index = facetObj.optJSONObject("index") ?: JSONObject()
                                if (features.length() > 0) {
                                    val url = BlueskyURL()
                                    // Only the first feature of each facet supplies the uri.
                                    // Facets with no features add nothing.
                                    url.fullURL = features.optJSONObject(0)?.optString("uri") ?: ""
                                    // byteStart and byteEnd are Bluesky facet offsets counted in
                                    // UTF-8 bytes, not characters. In "é link", for example, the
                                    // link starts at byte 3, not index 2. They are kept as
                                    // strings.
                                    url.startIndex = index.optString("byteStart") ?: ""
                                    url.endIndex = index.optString("byteEnd") ?: ""
                                    model.bsky_urls.add(url)
                                }
                            }

                            // The link spannable runs only when facets were found or the text
                            // itself contains a link.
                            if (model.bsky_urls.isNotEmpty() || model.message.containsLink()) {
                                TextParsers.getBlueSkyTextSpannable(
                                    ctx,
                                    model.message,
                                    model.bsky_urls
                                ) { (text, type) ->
                                    if (type == 0) {
                                        model.dataMap[text] = model.message
                                    }
                                }
                            }
                            // Bluesky messages never set to_id, so a sent message's recepientId
                            // keeps the model's default. Only view types 1 and 2 are produced,
                            // since no media is parsed.
                            if (model.from_id == channels[NetworkObject.BLUESKY]?.profile_id) {
                                model.recepientId = model.to_id
                                model.messageType = MessageTypes.SENT
                                model.from_image =
                                    channels[NetworkObject.BLUESKY]?.profile_picture
                                        ?: ""
                            } else {
                                model.recepientId = model.from_id
                                model.messageType = MessageTypes.RECEIVED
                            }
                            messages.add(
                                ConversationViewModel(if (model.messageType == MessageTypes.SENT) 2 else 1, model)
                            )
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Keep only the first entry for each message id
        val convoMessages = ArrayList<ConversationViewModel>()
        // Deduplication keeps the first entry for each id, in the order the messages were parsed.
        // Entries whose ids are equal, including two null ids, collapse into one. The nested scan
        // is quadratic in the number of messages.
        messages.forEach { string ->
            var allow = false
            convoMessages.forEach {
                if (string.data?.id == it.data?.id) {
                    allow = true
                }
            }
            if (!allow) {
                convoMessages.add(string)
            }
        }
        return convoMessages
    }
}
