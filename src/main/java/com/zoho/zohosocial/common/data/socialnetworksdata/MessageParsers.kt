/*
 * Converts JSON responses into ConversationsListViewModel rows for the conversation list and
 * ConversationViewModel rows for one thread, with a separate branch for each network: Facebook
 * page, Twitter user, Instagram user, Google My Business page, LinkedIn page and Bluesky. The list
 * and thread parsers first pass any paging cursor to the presenter, but only when it is a
 * ConversationsListPresenterImpl or a ConversationPresenterImpl. They then fill one
 * ConversationModel per entry of the "data" array. Sent or received is decided either by comparing
 * the sender with the profile id of the brand's channel for that network, loaded through
 * SqlToModel and SessionManager, or by a profileId the caller passes to the single-message
 * parsers. The multi-entry parsers catch every exception and return the rows built so far, while
 * the single-message parsers let JSON errors reach the caller, and several Instagram paths make
 * blocking requests to read a link's Content-Type.
 */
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
import android.text.SpannableStringBuilder
import com.twitter.twittertext.Regex
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyURL
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.conversation.presenter.ConversationPresenterImpl
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.json.JSONException
import java.net.MalformedURLException

// Parses raw social-network message payloads into conversation view models.
/**
 * Turns conversation JSON from each supported network into ConversationViewModel rows. The Int
 * passed to each row is the view type: 1 and 3 for received, 2 and 4 for sent, 5 and 6 for
 * sticker-only.
 */
// Turns raw Facebook and Twitter message JSON into a ConversationModel and wraps the
// result in a ConversationViewModel.
object MessageParsers {

    /**
     * Builds the conversation-list rows from one list response. The brand's channel map is loaded
     * first so that each entry can be matched against the channel of its own network. Entries are
     * read in payload order, and each network branch fills a fresh ConversationModel before adding
     * one CONVERSATION row. A null jsonData, or a response with no "data" key, returns an empty
     * list. An exception partway through stops the loop, and the rows added before it are
     * returned.
     */
    fun getConversations(ctx: Context, presenter: Any, jsonData: String?) : ArrayList<ConversationsListViewModel> {
        var sqlToModel = SqlToModel(ctx)
        var brandId = SessionManager(ctx).getCurrentBrandId()
        // The channel map is keyed by network value and supplies profile_id and profile_picture
        // for the sent or received checks below. When a network has no entry in the map, both
        // lookups give null.
        var channels = sqlToModel.getChannelMap(brandId)
        val finalData = ArrayList<ConversationsListViewModel>()
        try {
            // Everything below runs only for non-null input. A response without "data" leaves all
            // three presenter cursors untouched and produces no rows.
            jsonData?.let {
                val jsonResponse =  org.json.JSONObject(jsonData)
                if (jsonResponse.has("data")) {
                    // A missing "cursor" is passed on as null and a present one as its string
                    // value, so the presenter can tell that no further page exists. Presenters of
                    // any other type get no cursor updates, but their entries are still parsed.
                    if (!jsonResponse.has("cursor") && presenter is ConversationsListPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is ConversationsListPresenterImpl) {
                        presenter.updateCursor(jsonResponse.optString("cursor"))
                    }


                    // The LinkedIn offset is taken only when "ln_cursor" exists and "isLnCursor"
                    // is true; in every other case the offset is reset to null. optInt turns a
                    // non-numeric ln_cursor into 0 instead of throwing.
                    if (jsonResponse.has("ln_cursor") && jsonResponse.has("isLnCursor")
                                    && jsonResponse.optBoolean("isLnCursor")) {
                        if (presenter is ConversationsListPresenterImpl) {
                            presenter.updateLnOffset(jsonResponse.optInt("ln_cursor"))
                        }
                    } else if (presenter is ConversationsListPresenterImpl) {
                        presenter.updateLnOffset(null)
                    }

                    // Bluesky paging has its own cursor, handled like the main one: a missing key
                    // sends null and a present key sends its string value.
                    if (!jsonResponse.has("bs_cursor") && presenter is ConversationsListPresenterImpl) {
                        presenter.bsCursor(null)
                    } else if (presenter is ConversationsListPresenterImpl) {
                        presenter.bsCursor(jsonResponse.optString("bs_cursor"))
                    }

                    // optJSONArray returns null when "data" is not an array. The empty fallback
                    // makes such a response produce no rows instead of throwing.
                    val entities = jsonResponse.optJSONArray("data") ?: JSONArray()
                    for (i in 0 until entities.length()) {
                        // The cast throws ClassCastException for an entry that is not an object.
                        // The outer catch then ends the whole loop, so the entries after it are
                        // lost as well.
                        val entityJSON = entities.get(i) as JSONObject
                        val object_ = ConversationModel()
                        // id, thread_id, handle_id and network are read for every entry before
                        // branching. A key missing from the JSON leaves the ConversationModel
                        // default for that field.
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
                            // The network name string is mapped to the NetworkObject value that
                            // the when below switches on. A name the mapping doesn't recognise
                            // falls into the else branch and the entry is dropped.
                            object_.network = SocialNetworkUtil.getNetworkObjectFromName(entityJSON.optString("network"))
                        }

                        // Each branch ends by adding one CONVERSATION row. A continue inside a
                        // branch moves to the next entry without adding anything for this one.
                        when(object_.network) {

                            // Facebook page entries: attachments become media items, from and to
                            // fill the two parties, and the page's own profile id decides the
                            // direction.
                            NetworkObject.FACEBOOK_PAGE -> {
                                if (entityJSON.has("attachments")) {
                                    // Each attachment starts as EXTERNAL_URL and is upgraded in
                                    // this order. image_data sets the source, video_data switches
                                    // to VIDEO and overwrites the source with the video url, and
                                    // finally a mime_type containing "gif" in any case sets GIF.
                                    // Example: mime_type "image/gif" with only image_data gives a
                                    // GIF item with the image url.
                                    var attachmentsEntities = entityJSON.optJSONObject("attachments") ?: JSONObject()
                                    if (attachmentsEntities.has("data")) {
                                        var data = attachmentsEntities.optJSONArray("data") ?: JSONArray()
                                        for (i in 0 until data.length()) {
                                            var mediaObject = (data.get(i) as JSONObject)
                                            val media = SocialMedia()
                                            media.TYPE = MediaTypes.EXTERNAL_URL

                                            // An attachment with no mime_type keeps an empty
                                            // string here, which never contains "gif", so the GIF
                                            // upgrade below is skipped.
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

                                            // File attachments go into fileMap keyed by file name,
                                            // and only when both the name and the url are
                                            // non-empty. A later file with the same name replaces
                                            // the earlier entry in the map.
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
                                            // Only attachments that produced a source are kept as
                                            // media, so a file-only attachment with no image or
                                            // video data shows up only in fileMap.
                                            if (media.src.isNotEmpty()) {
                                                object_.media.add(media)
                                            }
                                        }
                                    }
                                }
                                // The optJSONObject fallback means a "from" that is not an object
                                // leaves the sender fields unset instead of throwing.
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
                                        // Only the first recipient in to.data is used. An empty
                                        // data array skips the whole entry through continue, so no
                                        // row is added for it. A "to" without a "data" key keeps
                                        // the entry with recipient fields unset.
                                        if (data.length() > 0) {
                                            val msg = data.get(0) as JSONObject
                                            if (msg.has("id")) object_.to_id = msg.optString("id")

                                            if (msg.has("name")) object_.to_name = msg.optString("name")

                                            if (msg.has("picture")) object_.to_image = msg.optString("picture")
                                        } else {
                                            continue
                                        }
                                    }
                                }
                                if (entityJSON.has("message")) {
                                    object_.message = entityJSON.optString("message")
                                }
                                if (entityJSON.has("created_time")) {
                                    // The same created_time feeds two helpers: one gives the time
                                    // shown on the row and the other gives the date used as a
                                    // header.
                                    object_.created_at = DateUtil().getTimeAloneFbTime(entityJSON.optString("created_time"))
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(entityJSON.optString("created_time"))
                                }
                                // fb_conversation_id becomes the id used when replying in this
                                // conversation. Entries without it keep the model's default.
                                if (entityJSON.has("fb_conversation_id")) {
                                    object_.idForPostingMessage = entityJSON.optString("fb_conversation_id")
                                }
                                // A sticker is stored only when no media was collected. This
                                // depends on the attachments block running first, so an entry with
                                // both an image and a sticker shows as an image.
                                if (entityJSON.has("sticker")) {
                                    if (object_.media.isEmpty()) {
                                        object_.sticker = entityJSON.optString("sticker")
                                    }
                                }
                                //Below is the logic to determine whether a message is sent or received:
                                if (object_.from_id != channels.get(object_.network)?.profile_id) {
                                    // When the page has no channel in the map, profile_id is null
                                    // and never equals a string id, so the entry counts as
                                    // received. In both cases recepientId is the other party: the
                                    // sender for received rows and the first recipient for sent
                                    // rows. Sent rows show the channel's picture instead of the
                                    // one in the payload.
                                    object_.recepientId = object_.from_id
                                    object_.messageType = MessageTypes.RECEIVED
                                } else {
                                    object_.recepientId = object_.to_id
                                    object_.from_image = channels.get(object_.network)?.profile_picture ?: ""
                                    object_.messageType = MessageTypes.SENT
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            // Twitter direct messages: sender and recipient fill the two parties,
                            // url entities rewrite the text, and media entities become TW_IMAGE,
                            // VIDEO or VIDEO_GIF items.
                            NetworkObject.TWITTER_USER -> {
                                if (entityJSON.has("id")) {
                                    object_.id = entityJSON.optString("id")
                                }
                                // Both parties also get a screen name and the https profile image
                                // url, which the other networks' branches don't read.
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
                                    // created_at is in Twitter's own date format, so the Tw
                                    // variants of the date helpers are used rather than the
                                    // Facebook ones.
                                    object_.created_at = DateUtil().getTimeAloneTwTime(entityJSON.optString("created_at"))
                                    object_.headerDate = DateUtil().getTwMessagesDateAlone(entityJSON.optString("created_at"))
                                }
                                if (entityJSON.has("entities")) {
                                    val entitiesObject = entityJSON.optJSONObject("entities") ?: JSONObject()
                                    // Each user mention becomes a Mention even when some of its
                                    // keys are missing. Mentions are stored on the model in
                                    // payload order.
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
                                    // A url entity keeps three forms of a link: the short url as
                                    // it appears in the text, the shorter display form and the
                                    // expanded target.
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
                                        // Example: text "see S", with an entity whose url is S and
                                        // whose display_url is D, becomes "see D". replace
                                        // rewrites every occurrence, so a short url repeated in
                                        // the text is rewritten each time.
                                        object_.message = object_.message.replace(url.url, url.display_url)
                                    }
                                    // Blank out any other links left in the text
                                    for (word in Regex("\\n*\\s+").split(object_.message)) {
                                        // The text is split on runs of whitespace, and a leading
                                        // run gives an empty first token, which this check skips.
                                        // A token that matches Android's WEB_URL pattern is kept
                                        // only if it equals one of the entity display urls.
                                        // Otherwise it is replaced by a space everywhere it
                                        // occurs, including inside longer words, so the message
                                        // may keep doubled spaces.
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
                                    // Media entities are handled after the link cleanup. Each one
                                    // removes its own display_url from the text so the attachment
                                    // shows as media rather than as a leftover link. Types other
                                    // than photo, video and animated_gif are ignored.
                                    if (entitiesObject.has("media")) {
                                        val mediaArray = entitiesObject.optJSONArray("media") ?: JSONArray()
                                        for (j in 0 until mediaArray.length()) {
                                            val mediaObject = mediaArray.get(j) as JSONObject
                                            if (mediaObject.has("type")) {
                                                when (mediaObject.optString("type")) {
                                                    "photo" -> {
                                                        // For a photo the link text is removed and
                                                        // media_url_https becomes a TW_IMAGE item. A photo
                                                        // without media_url_https only loses its link.
                                                        if (mediaObject.has("display_url")) {
                                                            object_.message = object_.message.replace(mediaObject.optString("display_url"), "")
                                                        }
                                                        if (mediaObject.has("media_url_https")) {
                                                            object_.media.add(SocialMedia(
                                                                src = mediaObject.optString("media_url_https"),
                                                                TYPE = MediaTypes.TW_IMAGE))
                                                        }
                                                    }
                                                    "video" -> {
                                                        // Only the first entry of video_info.variants is
                                                        // used as the video source, with media_url_https as
                                                        // its thumbnail. A video with no variants still has
                                                        // its link removed from the text but adds no media.
                                                        if (mediaObject.has("display_url")) {
                                                            object_.message = object_.message.replace(mediaObject.optString("display_url"), "")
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
                                                        // The thumbnail is read before the variants and
                                                        // stays empty when media_url_https is missing. The
                                                        // item is typed VIDEO_GIF so it can be shown
                                                        // differently from a normal video.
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
                                    // For Twitter both the posting id and recepientId are the
                                    // other party's user id: the sender for received rows and the
                                    // recipient for sent rows. As with Facebook, a network with no
                                    // channel makes every entry received.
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

                            // Instagram user entries use the same attachment rules as the Facebook
                            // branch, and set the is_ig_shared and is_ig_mentioned flags when
                            // shares or a story mention are present.
                            NetworkObject.INSTAGRAM_USER -> {
                                // Attachments follow the Facebook order: the image url first, then
                                // the video url with VIDEO type, then GIF when mime_type contains
                                // "gif". Named file urls go to fileMap.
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
                                    // Any "shares" key marks the entry as shared, even when it
                                    // carries no share data.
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
                                    // Any "story" key marks the entry as a story mention, even
                                    // when no mention object follows.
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
                                            // For a non-empty mention link a connection is opened
                                            // and its Content-Type header read, which blocks the
                                            // calling thread while the request runs. A type
                                            // containing "video" makes the item VIDEO, and the
                                            // item is then added. An exception from the request
                                            // ends the whole parse through the outer catch.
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
                                // Instagram timestamps use the Facebook date helpers, both for the
                                // row time and the header date.
                                if (entityJSON.has("created_time")) {
                                    object_.created_at = DateUtil().getTimeAloneFbTime(entityJSON.optString("created_time"))
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(entityJSON.optString("created_time"))
                                }
                                if (entityJSON.has("ig_conversation_id")) {
                                    object_.idForPostingMessage = entityJSON.optString("ig_conversation_id")
                                }
                                if (entityJSON.has("from")) {
                                    // Unlike the other branches, getJSONObject and getJSONArray
                                    // are used for "from" and "to". They throw when the value is
                                    // missing or of the wrong type, and the outer catch then ends
                                    // the parse. The username fills both the display name and the
                                    // screen name.
                                    val sender = entityJSON.getJSONObject("from")
                                    object_.from_id = sender.optString("id")
                                    object_.from_name = sender.optString("username")
                                    object_.fromScreenName = sender.optString("username")
                                }
                                if (entityJSON.has("to")) {
                                    val to_object = entityJSON.getJSONObject("to")
                                    val data_array = to_object.getJSONArray("data")
                                    // Only the first recipient is read. An empty to.data skips the
                                    // entry without a row, as in the Facebook branch.
                                    if (data_array.length() > 0) {
                                        val msg = data_array.get(0) as JSONObject
                                        object_.to_id = msg.optString("id")
                                        object_.to_name = msg.optString("username")
                                        object_.toScreenName = msg.optString("username")
                                    } else {
                                        continue
                                    }
                                }
                                if (entityJSON.has("message")) {
                                    object_.message = entityJSON.optString("message")
                                }
                                // The posting id and recepientId are the other party's id: the
                                // sender for received rows and the recipient for sent rows. Sent
                                // rows show the channel picture.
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
                                // A single connection_name fills both from_name and to_name, so
                                // the row shows the same name whichever side sent it.
                                if (entityJSON.has("connection_name")) {
                                    object_.to_name = entityJSON.optString("connection_name")
                                    object_.from_name = entityJSON.optString("connection_name")
                                }
                                if (entityJSON.has("text")) {
                                    object_.message = entityJSON.optString("text")
                                }

                                if (entityJSON.has("createTime")) {
                                    // createTime is formatted with the Google My Business helpers,
                                    // for both the time and the header date.
                                    object_.created_at = DateUtil().getTimeAloneGMBTime(entityJSON.optString("createTime"))
                                    object_.headerDate = DateUtil().getGBMMessagesDateAlone(entityJSON.optString("createTime"))
                                }
                                // An imgUrl turns the entry into an image row. The text is cleared
                                // when the image source is non-empty so only the image shows, and
                                // entries without imgUrl keep their text and no media.
                                val gmbImg = SocialMedia()
                                gmbImg.TYPE = MediaTypes.EXTERNAL_URL
                                if (entityJSON.has("imgUrl")) {
                                    gmbImg.src = entityJSON.optString("imgUrl")
                                }

                                if (gmbImg.src.isNotEmpty()) {
                                    object_.message = ""
                                    object_.media.add(gmbImg)
                                }
                                // The posting id is the part of thread_id before the first
                                // underscore. Example: "abc_123" gives "abc". A thread_id with no
                                // underscore is used whole, and an empty one gives an empty id.
                                object_.idForPostingMessage = object_.threadId.split("_")[0]
                                object_.recepientId = object_.idForPostingMessage
                                // Equality with the page's channel profile means sent, the reverse
                                // form of the checks in the branches above. This branch reads no
                                // sender id, so the comparison uses the model's from_id as it
                                // stands. When the page has no channel, profile_id is null and the
                                // entry is received.
                                if (object_.from_id == channels[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]?.profile_id)  {
                                    object_.messageType = MessageTypes.SENT
                                } else {
                                    object_.messageType = MessageTypes.RECEIVED
                                }
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            // LinkedIn page entries: the conversation's name, id and imgUrl
                            // describe the other party and fill both sides. The latest message is
                            // the first element of message.elements.
                            NetworkObject.LINKEDIN_PAGE -> {
                                // All six party fields are set only when "name" exists. id and
                                // imgUrl become empty strings through optString when they are
                                // missing.
                                if (entityJSON.has("name")) {
                                    object_.from_name = entityJSON.optString("name")
                                    object_.from_id = entityJSON.optString("id")
                                    object_.from_image = entityJSON.optString("imgUrl")
                                    object_.to_name = entityJSON.optString("name")
                                    object_.to_id = entityJSON.optString("id")
                                    object_.to_image = entityJSON.optString("imgUrl")
                                }
                                // sender and to stay empty unless a message element exists. The
                                // direction check at the end of this branch then stores -1.
                                var sender = ""
                                var to = ""
                                if (entityJSON.has("message")) {
                                    val msgObject = entityJSON.optJSONObject("message") ?: JSONObject()
                                    val elements = msgObject.optJSONArray("elements") ?: JSONArray()
                                    if (elements.length() > 0){
                                        val msgElement = elements.optJSONObject(0) ?: JSONObject()
                                        // author and organization are compared at the end of this
                                        // branch to decide the direction.
                                        sender = msgElement.optString("author")
                                        to = msgElement.optString("organization")
                                        val content = msgElement.optJSONObject("content") ?: JSONObject()
                                        val text = content.optJSONObject("content") ?: JSONObject()
                                        // The text sits two levels deep, at
                                        // content.content.string. It is unescaped and its hashtags
                                        // converted before any formatting.
                                        object_.message = text.optString("string") ?: ""
                                        object_.message = object_.message.unescapeString().convertHashtag()
                                        val attachments = msgElement.optJSONArray("attachments") ?: JSONArray()
                                        if (attachments.length() > 0){
                                            // Each attachment becomes one media item, typed by
                                            // whichever of image, video and document is checked
                                            // last, in that order. An attachment with none of the
                                            // three is still added, with SocialMedia's default
                                            // type and source.
                                            for (j in 0 until attachments.length()) {
                                                val media = SocialMedia()
                                                val attachment = attachments.optJSONObject(j) ?: JSONObject()
                                                val image = attachment.optJSONObject("image")
                                                val video = attachment.optJSONObject("video")
                                                val doc = attachment.optJSONObject("document")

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
                                                    // A document's extension is taken from its file
                                                    // name, and from its url only when the name has
                                                    // none. The comparison lowercases the extension, so
                                                    // "GIF" and "gif" both switch the item to GIF.
                                                    var extension = ZSFileUtils.getFileExtension(media.name)
                                                    if (extension.isEmpty()){
                                                        extension = ZSFileUtils.getFileExtension(media.src)
                                                    }
                                                    if (extension.lowercase() == "gif") {
                                                        media.TYPE = MediaTypes.GIF
                                                    }
                                                }
                                                object_.media.add(media)
                                            }
                                        }
                                    }
                                }
                                // The spannable is built from the unescaped text before the text
                                // is replaced by its formatted version below. The listener from
                                // conversationsListener is passed in for this model.
                                TextParsers.getLinkedinMessagesSpannable(ctx, object_.message, conversationsListener(object_))
                                // Formatting runs only on non-empty text and replaces the stored
                                // message with the result from TextParsers.
                                if (object_.message.isNotEmpty()) {
                                    object_.message = TextParsers.formatLinkedinMessages(ctx, object_.message)
                                }

                                if (entityJSON.has("lastActivityAt")) {
                                    // lastActivityAt is a numeric string. toLong throws
                                    // NumberFormatException for anything else, and the outer catch
                                    // then ends the whole parse.
                                    object_.created_at = DateUtil().getTimeAlone(entityJSON.optString("lastActivityAt").toLong())
                                    object_.headerDate = DateUtil().getDayAloneKindaPretty(entityJSON.optString("lastActivityAt").toLong())
                                }

                                // For LinkedIn the conversation id itself is both the posting id
                                // and the recipient id.
                                object_.idForPostingMessage = object_.id
                                object_.recepientId = object_.idForPostingMessage

                                // The direction comes from the message element, not from the
                                // channel map: when the author equals the organization, the page
                                // sent the message. When either value is missing, messageType is
                                // set to -1 rather than SENT or RECEIVED.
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
                                // Bluesky entries describe the conversation by its lastMessage.
                                // sentAt gives the time, text gives the preview and the sender's
                                // did gives the sender id.
                                val lastMessage = entityJSON.optJSONObject("lastMessage") ?: JSONObject()
                                val createdAt = lastMessage.optString("sentAt") ?: ""
                                if (createdAt.isNotEmpty()) {
                                    // sentAt goes through the Facebook time helpers. An empty
                                    // sentAt leaves the time fields at their defaults.
                                    object_.created_at = DateUtil().getTimeAloneFbTime(createdAt)
                                    object_.headerDate = DateUtil().getFbMessagesDateAlone(createdAt)
                                }
                                if (lastMessage.has("text")) {
                                    object_.message = lastMessage.optString("text")
                                }

                                // The other member's name and imgUrl fill both sides. optString
                                // makes a missing key an empty string.
                                val profileImage = entityJSON.optString("imgUrl") ?: ""
                                val profileName = entityJSON.optString("name") ?: ""
                                object_.from_name = profileName
                                object_.from_image = profileImage
                                object_.to_name = profileName
                                object_.to_image = profileImage

                                // A lastMessage without a sender object gives an empty did, which
                                // then becomes the sender, posting and recipient id.
                                val sender = lastMessage.optJSONObject("sender") ?: JSONObject()
                                val did = sender.optString("did") ?: ""
                                object_.from_id = did

                                object_.idForPostingMessage = object_.threadId.split("_")[0]
                                if (object_.from_id == channels.get(object_.network)?.profile_id) {
                                    object_.messageType = MessageTypes.SENT
                                } else {
                                    object_.messageType = MessageTypes.RECEIVED
                                }
                                // The posting id and recepientId end up as the did of the last
                                // message's sender. For a sent last message they therefore hold
                                // the channel's own did.
                                object_.idForPostingMessage = did
                                object_.recepientId = object_.idForPostingMessage
                                finalData.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, object_))
                            }

                            else -> {
                                // Entries whose network has no branch are dropped without a row.
                                continue
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A parsing error only prints a stack trace, and the caller still gets the rows built
            // before the failure.
            e.printStackTrace()
        }
        return finalData
    }


    /**
     * Wraps a ConversationsSpannableSetter for the given model, so it can be passed wherever a
     * callback that takes a SpannableStringBuilder is expected.
     */
    private fun conversationsListener(
        object_: ConversationModel
    ): (SpannableStringBuilder) -> Unit {
        return ConversationsSpannableSetter(object_)
    }

    // Reads a conversations JSON response, updates the presenter's cursor, and builds the list
    // of conversation view models from it.
    fun getConversationsV2(ctx: Context, presenter: Any, jsonData: String): ArrayList<ConversationsListViewModel> {
        // This list format puts the next cursor at paging.cursor.c_cursor and sends every entry
        // through one path that doesn't depend on the network. createTime is formatted with the
        // Google My Business helpers. Errors are printed, and the rows built so far are returned.
        val list: ArrayList<ConversationsListViewModel> = arrayListOf()
        try {
            val response = JSONObject(jsonData)
            if (response.has("data")) {
                if (response.has("paging")) {
                    val paging = response.optJSONObject("paging") ?: JSONObject()
                    val cursor = paging.optJSONObject("cursor") ?: JSONObject()
                    val c_cursor = cursor.optString("c_cursor")
                    // A non-empty c_cursor is parsed as a JSON object and passed on in its
                    // toString form, not as the raw text. A c_cursor that is not JSON object text
                    // throws before any row is built, so the list comes back empty. An empty
                    // c_cursor, or no paging at all, clears the cursor.
                    if (c_cursor.isNotEmpty()) {
                        if (presenter is ConversationsListPresenterImpl) {
                            val cCursorJSON = JSONObject(c_cursor)
                            presenter.updateCursor(cCursorJSON.toString())
                        }
                    } else {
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
                    // An entry that is not an object throws here and ends the loop through the
                    // catch below.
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
                        // The sender picture sits at from.picture.data.url, and any missing level
                        // along that path gives an empty string.
                        conversation.from_image = from.optJSONObject("picture")?.optJSONObject("data")?.optString("url") ?: ""
                    }
                    if (conversationsObject.has("message"))
                        conversation.message = conversationsObject.optString("message")
                    if (conversationsObject.has("createTime")) {
                        conversation.created_at = DateUtil().getTimeAloneGMBTime(conversationsObject.optString("createTime"))
                        conversation.headerDate = DateUtil().getGBMMessagesDateAlone(conversationsObject.optString("createTime"))
                    }
                    // Only the first item of each attachment's media.data is read, and only its
                    // image.src. A non-empty source clears the text so the row shows as an image.
                    // Several attachments can each add an item.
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
                                    conversation.message = ""
                                    conversation.media.add(socialMedia)
                                }
                            }
                        }
                    }
                    // The presence of a sender id alone marks the entry as sent, with no channel
                    // lookup. Sent rows copy the sender's name and picture onto the recipient
                    // side.
                    if (conversation.from_id.isNotEmpty()) {
                        conversation.messageType = MessageTypes.SENT
                        conversation.to_name = conversation.from_name
                        conversation.to_image = conversation.from_image
                    } else {
                        conversation.messageType = MessageTypes.RECEIVED
                    }
                    // thread_id is split on underscores, and its first part is both the posting id
                    // and the recipient id. Example: "t1_x" gives "t1".
                    val split_thread = conversation.threadId.split("_")
                    conversation.idForPostingMessage = split_thread[0]
                    conversation.recepientId = split_thread[0]
                    list.add(ConversationsListViewModel(ConversationsListViewModel.CONVERSATION, conversation))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return list
    }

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
        // Builds the rows for one conversation thread. The network argument picks the branch for
        // every entry, whatever the entries themselves say, and each entry is compared with that
        // network's channel. Rows are collected in payload order and deduplicated by id at the
        // end. An exception stops the loop, and the rows built so far are still deduplicated and
        // returned.
        MLog.e("NETWORK", network.toString())
        val channels = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        val messages = ArrayList<ConversationViewModel>()
        try {
            if (jsonData != null) {
                val jsonObject = JSONObject(jsonData)
                // A missing "cursor" clears the thread cursor with null. Only a
                // ConversationPresenterImpl receives cursor updates.
                if (jsonObject.has("cursor")) {
                    if (presenter is ConversationPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("cursor"))
                    }
                } else if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(null)
                }

                // A top-level threadid is the fallback thread id for entries that carry none of
                // their own. It is an empty string when the response has no threadid key.
                val threadid = if (jsonObject.has("threadid")) {
                    jsonObject.optString("threadid")
                } else {
                    ""
                }
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONArray("data") ?: JSONArray()
                    for (i in 0 until data.length()) {
                        val obj = data.get(i) as JSONObject
                        val model = ConversationModel()
                        if (obj.has("id")) {
                            model.id = obj.optString("id")
                        }
                        if (obj.has("thread_id")) {
                            model.threadId = obj.optString("thread_id")
                        }
                        // An entry whose thread_id is missing, or present but empty, takes the
                        // response-level threadid.
                        if (model.threadId.isEmpty()) {
                            model.threadId = threadid
                        }
                        // Facebook page thread entries use the same attachment, party, sticker and
                        // date rules as the list parser. The row type then depends on both the
                        // direction and whether the message is sticker-only.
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
                                    // Each attachment starts as EXTERNAL_URL. image_data sets the
                                    // source, video_data switches to VIDEO and overwrites the
                                    // source, and a mime_type containing "gif" sets GIF last.
                                    for (j in 0 until AttachmentsArray.length()) {
                                        val media =
                                            AttachmentsArray.get(j) as JSONObject
                                        val socialMedia =
                                            SocialMedia()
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
                                        // Named file urls are stored in fileMap and need both a
                                        // name and a url. A repeated name keeps the last url.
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
                                        // Attachments with no image or video source are left out
                                        // of media, even if they added a file entry.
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
                                    // Only the first recipient is read. Unlike the list parser, an
                                    // empty recipient array does not skip the entry here.
                                    if (array.length() > 0) {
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
                            // fb_conversation_id becomes the posting id, and nothing later in this
                            // branch changes it.
                            if (obj.has("fb_conversation_id")) {
                                model.idForPostingMessage = obj.optString("fb_conversation_id")
                            }
                            if (obj.has("created_time")) {
                                model.created_at = DateUtil().getTimeAloneFbTime(obj.optString("created_time"))
                                model.headerDate = DateUtil().getFbMessagesDateAlone(obj.optString("created_time"))

                            }
                            // The sticker is kept only when the attachments produced no media,
                            // which decides between the sticker view types and the normal ones
                            // below.
                            if (obj.has("sticker")) {
                                if (model.media.isEmpty()) {
                                    model.sticker = obj.optString("sticker")
                                }
                            }
                            // A SpannableStringBuilder of the message is passed to
                            // getFacebookMessageSpannable with a FacebookMessagesSpannableSetter
                            // for this model. This runs before the direction checks and uses the
                            // text exactly as received.
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getFacebookMessageSpannable(
                                ctx,
                                model.message,
                                builder,
                                FacebookMessagesSpannableSetter(model)
                            )

                            // Matching the page channel's profile id makes the row sent, with the
                            // first recipient as recepientId and the channel picture replacing the
                            // payload one. With no channel for the page, every entry is received.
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
                                // Example: a sent text-only message from the page gets 2, the same
                                // message with an image gets 4, and a received image gets 3.
                                if (model.from_id == channels[NetworkObject.FACEBOOK_PAGE]?.profile_id) {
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
                                // A sticker with no media gets 6 when the page sent it and 5 when
                                // it was received.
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
                            // Twitter thread entries handle media entities before url entities,
                            // which is the reverse of the list parser. The link cleanup also
                            // blanks a trailing link when the message has media.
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
                            // column is copied as given, only for Twitter entries.
                            if (obj.has("column")) {
                                model.column = obj.optString("column")
                            }
                            if (obj.has("text")) {
                                model.message = obj.optString("text")
                            }
                            if (obj.has("created_at")) {
                                model.created_at =
                                    DateUtil().getTimeAloneTwTime(obj.optString("created_at"))
                                // The raw created_at string is kept next to the formatted values,
                                // so the original timestamp is still available after formatting.
                                model.created_at_without_formatting = obj.optString("created_at")
                                model.headerDate =
                                    DateUtil().getTwMessagesDateAlone(obj.optString("created_at"))
                            }
                            if (obj.has("entities")) {
                                var entities = obj.optJSONObject("entities")
                                if (entities == null) {
                                    entities = JSONObject()
                                }
                                // Each mention becomes a Mention, even when some of its keys are
                                // missing.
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
                                // Url entities keep the short url, the display form and the
                                // expanded target. They are applied to the text after the media
                                // entities below.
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
                                    // An entry without "type" has an empty type and matches none
                                    // of the cases below.
                                    for (j in 0 until media.length()) {
                                        val job = media.get(j) as JSONObject
                                        var type = ""
                                        var url = ""
                                        var variants: JSONArray? = null
                                        if (job.has("type")) {
                                            type = job.optString("type")
                                        }
                                        when (type) {
                                            "video" -> {
                                                // For a video the link text is removed, and the
                                                // first variant becomes a VIDEO item. The thumbnail
                                                // goes into thumbnailSrc here, while the list parser
                                                // fills video_thumbnail.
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
                                                                model.media.add(SocialMedia(src = jobVar.optString("url"), TYPE = MediaTypes.VIDEO, thumbnailSrc = job.optString("media_url_https")))

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "animated_gif" -> {
                                                if (job.has("display_url")) {
                                                    model.message = model.message.replace(job.optString("display_url"), "")
                                                }
                                                // The thumbnail of an animated GIF is
                                                // media_url_https and stays empty when that key is
                                                // missing. The first variant becomes a VIDEO_GIF
                                                // item.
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
                                                                model.media.add(SocialMedia(src = jobVar.optString("url"), TYPE = MediaTypes.VIDEO_GIF, thumbnailSrc = url))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            "photo" -> {
                                                // A photo loses its display link from the text and
                                                // adds media_url_https as a TW_IMAGE item.
                                                if (job.has("display_url")) {
                                                    model.message = model.message.replace(job.optString("display_url"), "")
                                                }
                                                if (job.has("media_url_https")) {
                                                    model.media.add(SocialMedia(src = job.optString("media_url_https"), TYPE = MediaTypes.TW_IMAGE))
                                                }
                                            }
                                        }                                    }
                                }
                                // Short urls are replaced by their display forms only after the
                                // media links were removed, so a media link that is still in short
                                // form stays in the text until the cleanup below.
                                model.urls.forEach {
                                    model.message = model.message.replace(it.url, it.display_url)
                                }
                                // Blank out links that are not known display urls, and a trailing link when media is attached
                                val messageSplits = model.message.split("\\n*\\s+".toRegex()).listIterator()
                                while (messageSplits.hasNext()) {
                                    val p = messageSplits.next()
                                    // isLastElement is read after next(), so it is true only for
                                    // the final token. Example: in "look D L", where D and L are
                                    // both known display urls, the message has media and L is
                                    // last, D stays but L is replaced by a space.
                                    val isLastElement = !messageSplits.hasNext()
                                    if (p.isNotEmpty()) {
                                        // Links are detected with the twitter-text VALID_URL
                                        // pattern here, while the other Twitter paths use
                                        // Android's WEB_URL.
                                        val isLink = Regex.VALID_URL.matcher(p).matches()
                                        if (isLink) {
                                            var allow = false
                                            model.urls.forEach {
                                                if (p == it.display_url) {
                                                    allow = true
                                                }
                                            }
                                            // A link that isn't a known display url is always
                                            // blanked. A known one is blanked only when it is the
                                            // last token and media is attached. replace affects
                                            // every occurrence of the token in the message.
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
                            // The Twitter spannable is built from the text after HTML decoding,
                            // and the whole model is passed in, so its mentions and urls are
                            // available to the parser.
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getTwitterMessageSpannable(
                                ctx,
                                model,
                                builder,
                                TwitterMessagesSpannableSetter(model)
                            )

                            // Sent rows use the recipient as both posting id and recepientId and
                            // show the channel picture, with view type 4 when there is media and 2
                            // when there is none. Received rows use the sender, with 3 or 1.
                            if (model.from_id == channels[NetworkObject.TWITTER_USER]?.profile_id) {
                                model.idForPostingMessage = model.to_id
                                model.recepientId = model.to_id
                                model.messageType = MessageTypes.SENT
                                model.from_image =
                                    channels[NetworkObject.TWITTER_USER]?.profile_picture
                                        ?: ""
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
                            // Instagram thread entries reuse the Facebook attachment rules. They
                            // add share and story items, mark unsupported messages, and take names
                            // from "username".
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
                                    // Attachments are handled as in the Facebook branch: the image
                                    // url, then the video url with VIDEO type, then GIF by
                                    // mime_type, with named files going to fileMap.
                                    for (j in 0 until AttachmentsArray.length()) {
                                        val media =
                                            AttachmentsArray.get(j) as JSONObject
                                        val socialMedia =
                                            SocialMedia()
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
                                    // Each share link is checked one at a time on the calling
                                    // thread. Reading the Content-Type header blocks until the
                                    // response headers arrive, and a type containing "video" makes
                                    // the item VIDEO. Any exception from the request ends the
                                    // whole loop through the outer catch.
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
                                        // The story link is fetched with an explicit GET, and
                                        // getResponseCode waits for the response. A Content-Type
                                        // containing "video" makes the item VIDEO. Any code other
                                        // than 200 clears the source, but the item is still added.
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
                                        // A mention without a link is also added, with an empty
                                        // source.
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
                                // Instagram senders and recipients are named by username, while
                                // the picture still comes from "picture".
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
                            // is_unsupported is copied from the payload so the row can mark
                            // messages whose content isn't available.
                            if (obj.has("is_unsupported")) {
                                model.is_unsupported = obj.optBoolean("is_unsupported")
                            }
                            // ig_conversation_id becomes the posting id, and the direction check
                            // below leaves it unchanged.
                            if (obj.has("ig_conversation_id")) {
                                model.idForPostingMessage = obj.optString("ig_conversation_id")
                            }
                            if (obj.has("created_time")) {
                                model.created_at = DateUtil().getTimeAloneFbTime(obj.optString("created_time"))
                                model.headerDate = DateUtil().getFbMessagesDateAlone(obj.optString("created_time"))

                            }
                            // As with Facebook, a sticker counts only when no attachment, share or
                            // story item was added before it.
                            if (obj.has("sticker")) {
                                if (model.media.isEmpty()) {
                                    model.sticker = obj.optString("sticker")
                                }
                            }
                            // Instagram text goes through the Facebook spannable parser, but the
                            // result is handed to an InstagramMessagesSpannableSetter for this
                            // model.
                            val builder = SpannableStringBuilder(model.message)
                            TextParsers.getFacebookMessageSpannable(
                                ctx,
                                model.message,
                                builder,
                                InstagramMessagesSpannableSetter(model)
                            )
                            // The direction is decided against the Instagram channel's profile id.
                            // The view types then follow the same sticker, media and text rules as
                            // Facebook.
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
                                // Example: a received text message gets 1 and a sent message with
                                // a share item gets 4.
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
                            // LinkedIn thread entries are single messages. author and organization
                            // sit at the top level rather than inside message.elements.
                            model.network = NetworkObject.LINKEDIN_PAGE
                            val author = obj.optString("author")
                            val organization = obj.optString("organization")

                            // The text is read from content.content.string. optString never
                            // returns null, so a missing text becomes an empty string before it is
                            // unescaped and its hashtags converted.
                            val content = obj.optJSONObject("content") ?: JSONObject()
                            val innerContent = content.optJSONObject("content") ?: JSONObject()
                            val string = innerContent.optString("string") ?: ""
                            model.message = string.unescapeString().convertHashtag()
                            // An empty text whose content holds the system-message key marks the
                            // message as deleted. A non-empty text never does.
                            if (string.isEmpty() && innerContent.has("com.linkedin.adsexternalapi.organization.v1.SystemMessagingMessageContentV1")) {
                                model.is_deleted = true
                            }
                            // The spannable is built from the unescaped text and passed to a
                            // LinkedinMessagesSpannableSetter for this model.
                            TextParsers.getLinkedinMessagesSpannable(
                                ctx,
                                model.message,
                                LinkedinMessagesSpannableSetter(model)
                            )
                            if (obj.has("deliveredAt")) {
                                // deliveredAt is a numeric string. A non-numeric value throws, and
                                // the outer catch then ends the whole thread parse.
                                model.created_at = DateUtil().getTimeAlone(obj.optString("deliveredAt").toLong())
                                model.headerDate = DateUtil().getDayAloneKindaPretty(obj.optString("deliveredAt").toLong())
                            }
                            // Images and videos go to media. Documents go to the separate document
                            // list unless their extension, taken from the name or else from the
                            // url, is gif, in which case they are added to media as GIF.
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
                            // The row is sent only when author and organization are both non-empty
                            // and equal. Media or documents then give 4 when sent and 3 when
                            // received, and text-only rows give 2 or 1. Example: a sent message
                            // with one PDF document gives 4.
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
                            // Bluesky thread entries take the sender's did as from_id and the text
                            // as the message, and read link ranges from facets.
                            model.network = NetworkObject.BLUESKY
                            val sender = obj.optJSONObject("sender") ?: JSONObject()
                            model.from_id = sender.optString("did")
                            model.message = obj.optString("text")
                            val date = DateUtil().getGpDate(obj.optString("sentAt"))
                            // getGpDate parses sentAt. When it returns null, both formatted values
                            // are computed from 0L.
                            model.created_at = DateUtil().getTimeAlone(date?.time ?: 0L)
                            model.headerDate = DateUtil().getDayAloneKindaPretty(date?.time ?: 0L)
                            // Each facet with at least one feature yields a BlueskyURL with the
                            // first feature's uri. byteStart and byteEnd are kept as strings.
                            // Facets without features add nothing.
                            val facets = obj.optJSONArray("facets") ?: JSONArray()
                            for (i in 0 until facets.length()) {
                                val facetObj = facets.optJSONObject(i)
                                val features = facetObj.optJSONArray("features") ?: JSONArray()
                                val index = facetObj.optJSONObject("index") ?: JSONObject()
                                if (features.length() > 0) {
                                    val url = BlueskyURL()
                                    url.fullURL = features.optJSONObject(0)?.optString("uri") ?: ""
                                    url.startIndex = index.optString("byteStart") ?: ""
                                    url.endIndex = index.optString("byteEnd") ?: ""
                                    model.bsky_urls.add(url)
                                }
                            }

                            // The spannable is built only when a facet supplied a link or
                            // containsLink finds one in the text. Plain text gets no spannable
                            // here.
                            if (model.bsky_urls.isNotEmpty() || model.message.containsLink()) {
                                TextParsers.getBlueSkyTextSpannable(
                                    ctx,
                                    model.message,
                                    model.bsky_urls,
                                    BlueskyMessagesSpannableSetter(model)
                                )
                            }
                            // The direction is decided against the Bluesky channel's profile id.
                            // Sent rows show the channel picture.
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
                            // Bluesky rows only use types 2 and 1, since no media is read for
                            // them.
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
        // Example: rows with ids a, b, a give a, b. Each row is compared with every row kept so
        // far. Rows whose data is null all share the id null, so only the first of them survives.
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

    // Turns a JSON conversation payload into a list of view models,
    // updating the presenter's cursor along the way.
    fun getMessagesV2(ctx: Context, network:Int, presenter: Any, jsonData:String): ArrayList<ConversationViewModel> {
        // Builds thread rows from the paging.cursor.c_cursor format. The field layout is the same
        // as in getConversationsV2, but created_time is read as a number, and each row gets a view
        // type from its direction and media.
        MLog.e("NETWORK",""+network)
        SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())


        val finalList = ArrayList<ConversationViewModel>()
        try{
            val json = JSONObject(jsonData)
            // With a paging object, c_cursor is passed on as is, so a missing c_cursor sends an
            // empty string rather than null. Only a response without paging sends null.
            if(json.has("paging")) {
                val paging = json.optJSONObject("paging") ?: JSONObject()
                val cursor = paging.optJSONObject("cursor") ?: JSONObject()
                if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(cursor.optString("c_cursor"))
                }
            }else{
                if (presenter is ConversationPresenterImpl) {
                    presenter.updateCursor(null)
                }
            }

            if(json.has("data")){
                val data = json.optJSONArray("data") ?: JSONArray()
                // For an empty array the range 0..-1 is empty, so no entries are read.
                for(i in 0..data.length()-1){
                    val item = data[i] as JSONObject

                    val conv = ConversationModel()

                    if(item.has("id")){
                        conv.id = item.optString("id")
                    }

                    if(item.has("thread_id")){
                        conv.threadId = item.optString("thread_id")
                    }

                    if(item.has("network")){
                        conv.network = SocialNetworkUtil.getNetworkObjectFromName(item.optString("network"))
                    }

                    if(item.has("from")){
                        val fromObj = item.optJSONObject("from") ?: JSONObject()
                        conv.from_name = fromObj.optString("name")
                        conv.from_id = fromObj.optString("id")
                        // The sender picture is read from from.picture.data.url, and any missing
                        // level gives an empty string.
                        val imgObj = fromObj.optJSONObject("picture")
                        val imgDataObj = imgObj?.optJSONObject("data")
                        conv.from_image = imgDataObj?.optString("url") ?: ""
                    }

                    if(item.has("message")){
                        conv.message = item.optString("message")
                    }

                    if(item.has("created_time")){
                        // created_time is read as a long. When it is missing or not a number,
                        // optLong falls back to the current time, so the row shows the moment of
                        // parsing.
                        conv.created_at = DateUtil().getTimeAlone(item.optLong("created_time", Calendar.getInstance().timeInMillis))
                        conv.headerDate = DateUtil().getDayAloneKindaPretty(item.optLong("created_time", Calendar.getInstance().timeInMillis))
                    }

                    if(item.has("attachments")){
                        val attachObj = item.optJSONObject("attachments") ?: JSONObject()
                        val attachArray = attachObj.optJSONArray("data") ?: JSONArray()
                        // Only the image src of the first media item in each attachment is used. A
                        // non-empty source clears the text so the row shows as an image.
                        for(j in 0..attachArray.length()-1){
                            val jItem = attachArray[j] as JSONObject
                            val medObj = jItem.optJSONObject("media") ?: JSONObject()
                            val medArray =  medObj.optJSONArray("data") ?: JSONArray()
                            if(medArray.length() > 0) {
                                val medI = medArray[0] as JSONObject
                                val imgObj = medI.optJSONObject("image") ?: JSONObject()

                                val obj = SocialMedia()
                                obj.TYPE = MediaTypes.EXTERNAL_URL

                                obj.src = imgObj.optString("src")

                                if (obj.src.length > 0) {
                                    // media
                                    conv.message = ""
                                    conv.media.add(obj)
                                }
                            }
                        }
                    }

                    // A non-empty sender id alone makes the row sent. Sent rows copy the sender's
                    // name and picture onto the recipient side.
                    if(conv.from_id.length > 0){
                        conv.messageType = MessageTypes.SENT
                        conv.to_name = conv.from_name
                        conv.to_image = conv.from_image
                    }else{
                        conv.messageType = MessageTypes.RECEIVED
                    }
                    // The posting id and recipient id are the part of thread_id before the first
                    // underscore; for example "t1_x" gives "t1".
                    conv.idForPostingMessage = conv.threadId.split("_")[0]
                    conv.recepientId = conv.threadId.split("_")[0]

                    // Sent rows get 4 with media and 2 without, and received rows get 3 or 1.
                    if(conv.messageType == MessageTypes.SENT){
                        if(conv.media.size > 0){
                            finalList.add(ConversationViewModel(4, conv))
                        }else{
                            finalList.add(ConversationViewModel(2, conv))
                        }
                    }else{
                        if(conv.media.size > 0){
                            finalList.add(ConversationViewModel(3, conv))
                        }else{
                            finalList.add(ConversationViewModel(1, conv))
                        }
                    }
                }
            }

        }catch (e:Exception){
            // Errors are printed and the rows built before them are returned, without
            // deduplication.
            e.printStackTrace()
        }
        return finalList
    }

    /**
     * Parses one Facebook page or Twitter user message into a single row. The direction is decided
     * by the profileId passed in rather than the channel map, and profileImage fills in a sent
     * message's missing picture. Invalid JSON throws JSONException to the caller. A null input, a
     * missing "data" key or any other network returns null.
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
                // A "data" value that is not an object becomes an empty object. The network then
                // keeps the model default, and the method returns null unless that default is one
                // of the two handled networks.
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
                // Facebook rules match the thread parser's: attachments in the image, then video,
                // then GIF order, named files in fileMap, and the sticker only without media.
                if (conversation.network == NetworkObject.FACEBOOK_PAGE) {
                    if (dataObject.has("attachments")) {
                        val attachmentsObj = dataObject.optJSONObject("attachments") ?: JSONObject()
                        if (attachmentsObj.has("data")) {
                            val dataArray = attachmentsObj.optJSONArray("data") ?: JSONArray()
                            for (i in 0 until dataArray.length()) {
                                val attachmentObj = dataArray[i] as JSONObject
                                val socialMedia = SocialMedia()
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

                                // A file is recorded only when both the name and the url are
                                // non-empty. A repeated name keeps the last url.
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

                                if (mimeType.contains("gif", ignoreCase = true)) {
                                    socialMedia.TYPE = MediaTypes.GIF
                                }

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

                    // Only the first recipient is read. An empty or missing list leaves the
                    // recipient fields unset, and the row is still returned.
                    if (dataObject.has("to")) {
                        val toObj = dataObject.optJSONObject("to") ?: JSONObject()
                        if (toObj.has("data")) {
                            val dataArray = toObj.optJSONArray("data") ?: JSONArray()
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

                    if (dataObject.has("fb_conversation_id")) {
                        conversation.idForPostingMessage =
                            dataObject.optString("fb_conversation_id")
                    }

                    // The time and the header date are uppercased with the device locale. Example:
                    // a formatted "10:05 am" is stored as "10:05 AM".
                    if (dataObject.has("created_time")) {
                        conversation.created_at =
                            DateUtil().getTimeAloneFbTime(dataObject.optString("created_time"))
                                .uppercase(Locale.getDefault())
                        conversation.headerDate =
                            DateUtil().getFbMessagesDateAlone(dataObject.optString("created_time"))
                                .uppercase(Locale.getDefault())
                    }

                    if (dataObject.has("sticker") && conversation.media.isEmpty()) {
                        conversation.sticker = dataObject.optString("sticker")
                    }

                    if (conversation.from_id == profileId) {
                        // A sent message keeps its own picture when the payload has one, and falls
                        // back to profileImage only when it is empty.
                        if (conversation.from_image.isEmpty()) conversation.from_image =
                            profileImage
                        conversation.recepientId = conversation.to_id
                        conversation.messageType = MessageTypes.SENT
                    } else {
                        conversation.recepientId = conversation.from_id
                        conversation.messageType = MessageTypes.RECEIVED
                    }

                    // Sticker-only messages are checked first and give 6 when sent and 5 when
                    // received. Otherwise media gives 4 or 3 and plain text gives 2 or 1. Example:
                    // a received message with an image and a sticker stored no sticker, so it
                    // returns 3.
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
                    // The Twitter branch applies url entities to the text before media entities,
                    // as the list parser does. There is no HTML decoding or spannable step here.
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

                    if (dataObject.has("created_at")) {
                        conversation.created_at =
                            DateUtil().getTimeAloneTwTime(dataObject.optString("created_at"))
                        conversation.headerDate =
                            DateUtil().getTwMessagesDateAlone(dataObject.optString("created_at"))
                    }

                    if (dataObject.has("entities")) {
                        val entitiesObj = dataObject.optJSONObject("entities") ?: JSONObject()
                        // Each mention becomes a Mention, even when some of its keys are missing.
                        if (entitiesObj.has("user_mentions")) {
                            val mentionArray =
                                entitiesObj.optJSONArray("user_mentions") ?: JSONArray()
                            for (i in 0 until mentionArray.length()) {
                                val mentionObj = mentionArray[i] as JSONObject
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

                        // Each short url is replaced by its display form everywhere it appears.
                        // Example: "see S" with an entity mapping S to D becomes "see D".
                        for (j in 0 until conversation.urls.size) {
                            conversation.message = conversation.message.replace(
                                conversation.urls[j].url,
                                conversation.urls[j].display_url
                            )
                        }

                        // Blank out bare links that are not among the message's url entities
                        val messageParts =
                            conversation.message.split("\\n*\\s+".toRegex()).toTypedArray()
                        // The array was split before the loop, so blanking one token doesn't
                        // change which tokens are checked. A link matching WEB_URL that is not a
                        // known display url is replaced by a space wherever it occurs.
                        for (j in messageParts.indices) {
                            var exists = false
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
                            val messageText = conversation.message
                            var exists = false
                            if (messageText.isNotEmpty() && Patterns.WEB_URL.matcher(messageText).matches()) {
                                for (i in conversation.urls.indices) {
                                    if (messageText == conversation.urls[i].display_url) {
                                        exists = true
                                    }
                                }
                                if (!exists) {
                                    conversation.message = conversation.message.replace(
                                        messageText,
                                        " "
                                    )
                                }
                            }
                        }

                        // Media entities remove their own display_url from the text and add one
                        // item each: animated_gif as VIDEO_GIF, video as VIDEO and photo as
                        // TW_IMAGE. Videos and GIFs use the first variant only.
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
                                            // The GIF thumbnail defaults to an empty string when
                                            // media_url_https is missing. It is passed as
                                            // video_thumbnail.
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

                    // The direction is decided by the passed profileId. Sent rows use the
                    // recipient as both posting id and recepientId, received rows use the sender,
                    // and media picks 4 or 3 over 2 or 1.
                    if (conversation.from_id == profileId) {
                        conversation.idForPostingMessage = conversation.to_id
                        conversation.recepientId = conversation.to_id
                        conversation.messageType = MessageTypes.SENT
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
        // Null is returned when jsonData is null, when "data" is missing, or when the network is
        // neither a Facebook page nor a Twitter user.
        return null
    }

    // Parses one Instagram message payload into a ConversationViewModel; returns null for anything else.
    fun getSingleInstagramConversation(jsonData: String?, profileId: String = "", profileImage: String = ""): ConversationViewModel? {
        // The model is returned only for Instagram. Any "network" key sets INSTAGRAM_USER whatever
        // its value, and without that key the check below depends on ConversationModel's default
        // network.
        val conversation = ConversationModel()

        if (jsonData != null) {
            // Invalid JSON throws JSONException to the caller, since nothing in this method
            // catches it.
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


                    // Attachments follow the same order as the Facebook parser: the image url,
                    // then the video url with VIDEO type, then GIF when mime_type contains "gif".
                    // Named file urls go to fileMap.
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
                        // Any "shares" key marks the message as shared, even when no share link
                        // follows.
                        conversation.is_ig_shared = true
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

                                // The share item is added before its type is checked. The list
                                // holds the same object, so changing its TYPE to VIDEO afterwards
                                // still affects the added item.
                                if (media.src.isNotEmpty()) {
                                    conversation.media.add(media)
                                }

                                // A share without a link is not added. isVideoLink is still called
                                // with an empty string and returns false, because URL rejects it
                                // as malformed.
                                if (isVideoLink(media.src)) {
                                    media.TYPE = MediaTypes.VIDEO
                                }
                            }
                        }
                    }

                    //Instagram:Mentions
                    if (innerData.has("story")) {
                        // Any "story" key marks the message as a story mention. Only a mention
                        // with a non-empty link adds an item.
                        conversation.is_ig_mentioned = true
                        val story = (innerData.optJSONObject("story") ?: JSONObject())
                        if (story.has("mention")) {
                            val media = SocialMedia()
                            val mention = (story.optJSONObject("mention") ?: JSONObject())
                            media.TYPE = MediaTypes.EXTERNAL_URL
                            if (mention.has("link")) {
                                media.src = mention.optString("link")
                            }
                            if (media.src.isNotEmpty()) {
                                // isVideoLink makes a blocking request for http and https links,
                                // and a Content-Type containing "video" makes the item VIDEO.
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
                        // This path names the sender and recipient from "name", while the thread
                        // parser uses "username".
                        if (from.has("name")) {
                            conversation.from_name = from.optString("name")
                        }
                        if (from.has("picture")) {
                            conversation.from_image = from.optString("picture")
                        }
                    }

                    // Only the first recipient is read, and an empty list leaves the recipient
                    // fields unset.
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
                    
                    // fb_conversation_id is the posting id here, and nothing below changes it.
                    if (innerData.has("fb_conversation_id")) {
                        conversation.idForPostingMessage = innerData.optString("fb_conversation_id")
                    }
                    if (innerData.has("created_time")) {
                        val timeAlone = DateUtil().getTimeAloneFbTime(innerData.optString("created_time"))
                        conversation.apply {
                            // The time and the header date are uppercased with the device locale,
                            // as in the Facebook single-message parser.
                            conversation.created_at = timeAlone.uppercase(Locale.getDefault())
                        }
                        val dateAlone = DateUtil().getFbMessagesDateAlone(innerData.optString("created_time"))
                        conversation.apply {
                            conversation.headerDate = dateAlone.uppercase(Locale.getDefault())
                        }
                    }

                    // A sticker is stored only when attachments, shares and the story mention
                    // added no media.
                    if (innerData.has("sticker") && conversation.media.isEmpty()) {
                        conversation.sticker = innerData.optString("sticker")
                    }

                    // Comparing with the passed profileId decides the direction. A sent message
                    // keeps its own picture unless it is empty, in which case profileImage is
                    // used.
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
                    // The view type is chosen once and used for the single return. A sticker
                    // without media gives 6 or 5, and otherwise media gives 4 or 3 and text gives
                    // 2 or 1.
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

        // Null is returned for a null input, a missing "data" key or a network other than
        // Instagram.
        return null
    }

    // Looks up the Content-Type of a web link; only http and https links are requested.
    private fun isVideoLink(link: String): Boolean {
        // A link that URL cannot parse, including an empty one, returns false without any request.
        val url = try {
            URL(link)
        } catch (e: MalformedURLException) {
            return false
        }
        val protocol = url.protocol
        // Only http and https in any case get through. Schemes such as ftp or file return false
        // without opening a connection.
        if (!protocol.equals("https", ignoreCase = true) && !protocol.equals("http", ignoreCase = true)) {
            return false
        }
        // openConnection only creates the connection object. Reading the header below makes it
        // connect, which blocks the calling thread until the response headers arrive.
        val conn = url.openConnection()
        try {
            val mimeType = conn.getHeaderField("Content-Type")
            // A missing Content-Type gives null, which counts as not video. Example: "video/mp4"
            // gives true and "text/html" gives false.
            return mimeType?.contains("video") == true
        } finally {
            (conn as? HttpURLConnection)?.disconnect()
        }
    }

//Twitter Message Parser

    fun getSingleTwitterConversation(ctx: Context, jsonData: String?, profileId : String, profileImage : String):ConversationViewModel? {
        // Parses one Twitter direct-message event from data.event into a single row, taking the
        // text and media from message_create.message_data and the parties from sender_id and
        // target.recipient_id. Invalid JSON throws to the caller. A null input, or no data or
        // event key, returns null.
        val messageModel: ConversationModel = ConversationModel()
        // A null jsonData gives null here, so the method goes straight to the final return null.
        val xmlObj = jsonData?.let { JSONObject(it) }
        if (xmlObj != null) {
            if (xmlObj.has("data")) {
                val dataOBJ = xmlObj.optJSONObject("data") ?: JSONObject()
                if (dataOBJ.has("event")) {
                    val eventObject = dataOBJ.optJSONObject("event") ?: JSONObject()
                    if (eventObject.has("id")) {
                    messageModel.id = eventObject.optString("id")
                    }
                    // created_timestamp is read as a long, with the current time as the fallback
                    // for a value that isn't a number. Any exception from the date helpers is
                    // ignored and leaves both time fields at their defaults.
                    if (eventObject.has("created_timestamp")) {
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
                        val messageCreateObject = eventObject.optJSONObject("message_create") ?: JSONObject()
                        if (messageCreateObject.has("message_data")) {
                            val messageDataObject = messageCreateObject.optJSONObject("message_data") ?: JSONObject()
                            if (messageDataObject.has("text")) {
                                messageModel.message = messageDataObject.optString("text")
                            }
                            // The attachment's media is handled like a media entity, but it
                            // removes its "url", the short link in the text, instead of a display
                            // url.
                            if (messageDataObject.has("attachment")) {
                                val attachmentObject = messageDataObject.optJSONObject("attachment") ?: JSONObject()
                                if (attachmentObject.has("media")){
                                    val mediaObject = attachmentObject.optJSONObject("media") ?: JSONObject()
                                    if (mediaObject.has("type")){
                                        when(mediaObject.optString("type")){
                                            "video"     ->  {
                                                // The first video variant becomes a VIDEO item, with
                                                // media_url_https as its thumbnailSrc.
                                                if (mediaObject.has("url")){
                                                    messageModel.message = messageModel.message.replace(mediaObject.optString("url"),"")
                                                }
                                                if (mediaObject.has("video_info")){
                                                    val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                    if (videoInfoObject.has("variants")){
                                                        val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                        if (variantsArray.length() > 0){
                                                            val dataObject = variantsArray.get(0) as JSONObject
                                                            if (dataObject.has("url")){
                                                                messageModel.media.add(SocialMedia(dataObject.optString("url"), TYPE = MediaTypes.VIDEO, thumbnailSrc = mediaObject.optString("media_url_https")))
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
                                                    messageModel.media.add(SocialMedia(mediaObject.optString("media_url_https"), TYPE = MediaTypes.TW_IMAGE))
                                                }
                                            }
                                            "animated_gif"     ->  {
                                                if (mediaObject.has("url")){
                                                    messageModel.message = messageModel.message.replace(mediaObject.optString("url"),"")
                                                }
                                                // The GIF preview falls back to an empty string when
                                                // media_url_https is missing. The first variant
                                                // becomes a VIDEO_GIF item.
                                                val previewImage = if (mediaObject.has("media_url_https")) mediaObject.optString("media_url_https") else ""
                                                if (mediaObject.has("video_info")){
                                                    val videoInfoObject = mediaObject.optJSONObject("video_info") ?: JSONObject()
                                                    if (videoInfoObject.has("variants")){
                                                        val variantsArray = videoInfoObject.optJSONArray("variants") ?: JSONArray()
                                                        if (variantsArray.length() > 0){
                                                            val dataObject = variantsArray.get(0) as JSONObject
                                                            if (dataObject.has("url")){
                                                                messageModel.media.add(SocialMedia(dataObject.optString("url"), TYPE = MediaTypes.VIDEO_GIF, thumbnailSrc = previewImage))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Entities are applied after the attachment. Mentions and urls are
                            // collected first, then short urls are rewritten, then unknown links
                            // are blanked, and finally media links are removed.
                            if (messageDataObject.has("entities")) {
                                val entityObject = messageDataObject.optJSONObject("entities") ?: JSONObject()
                                if (entityObject.has("user_mentions")) {
                                    val userMentionsArray = entityObject.optJSONArray("user_mentions") ?: JSONArray()
                                    for (i in 0 until userMentionsArray.length()) {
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

                                // Example: "hi S" with an entity mapping S to D becomes "hi D".
                                // Every occurrence of S is replaced.
                                for (url in messageModel.urls){
                                    messageModel.message = messageModel.message.replace(url.url, url.display_url)
                                }

                                // Blank out bare links that are not among the message's entity URLs
                                val wordsList = messageModel.message.split("\\n*\\s+".toRegex())
                                // A word is kept only when it equals one of the entity display
                                // urls. Other words matching Android's WEB_URL pattern are
                                // replaced by a space wherever they occur in the text.
                                for (word in wordsList){
                                    if (word.isNotEmpty() && Patterns.WEB_URL.matcher(word).matches()){
                                        var showable = false
                                        for (url in messageModel.urls){
                                            if (word == url.display_url){
                                                showable = true
                                            }
                                        }
                                        if (!showable)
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
                                // Entity media are handled like the attachment media above, except
                                // that each removes its display_url instead of its url.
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
                                                                    messageModel.media.add(SocialMedia(dataObject.optString("url"), TYPE = MediaTypes.VIDEO, thumbnailSrc = mediaObject.optString("media_url_https")))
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
                                                        messageModel.media.add(SocialMedia(mediaObject.optString("media_url_https"), TYPE = MediaTypes.TW_IMAGE))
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
                                                                    messageModel.media.add(SocialMedia(dataObject.optString("url"), TYPE = MediaTypes.VIDEO_GIF, thumbnailSrc = previewImage))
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
                        // The sender and recipient are plain ids from the event. No names or
                        // pictures are read, so only a sent row gets a picture, from profileImage.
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
                    // The spannable is built from the decoded text, and the lambda stores the
                    // result on the model as messageSpannable.
                    val spannabletext = SpannableStringBuilder(messageModel.message)

                    TextParsers.getTwitterMessageSpannable(ctx,messageModel,spannabletext) { spannable ->
                        messageModel.messageSpannable = spannable
                    }

                    // The direction is decided by the passed profileId. Sent rows use the
                    // recipient as both posting id and recepientId, and always take profileImage
                    // as the picture. Received rows use the sender.
                    if (messageModel.from_id == profileId){
                        messageModel.idForPostingMessage = messageModel.to_id
                        messageModel.recepientId = messageModel.to_id
                        messageModel.messageType = MessageTypes.SENT
                        messageModel.from_image = profileImage

                        // Sent rows get 2 without media and 4 with media.
                        return ConversationViewModel(if (messageModel.media.isEmpty()) 2 else 4, messageModel)
                    }
                    else{
                        messageModel.idForPostingMessage = messageModel.from_id
                        messageModel.recepientId = messageModel.from_id
                        messageModel.messageType = MessageTypes.RECEIVED

                        // Received rows get 1 without media and 3 with media.
                        return ConversationViewModel(if (messageModel.media.isEmpty()) 1 else 3, messageModel)
                    }
                }
            }
        }
        // Reached when the input is null or lacks data or data.event.
        return null
    }
}
