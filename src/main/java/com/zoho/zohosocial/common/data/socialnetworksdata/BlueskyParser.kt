/*
 * Turns Bluesky JSON response strings into BlueskyPost models, wrapped in ViewModel lists for
 * feeds and single posts or collected in BlueskyReplyData for replies. Each public entry point
 * unwraps the top-level "data" object and finds the post-shaped JSON objects in it. It then hands
 * each of them to extractBlueskyPost, which fills in type, text, author, media, link facets,
 * counts, viewer state and reply references. getPosts also passes the page cursor to a
 * PublishedPostsPresenterImpl when one is supplied. Every entry point catches any exception,
 * prints it, reports it as non-fatal and returns what it had built before the failure.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPostRoot
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyData
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyInfo
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyURL
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.extractDid
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

object BlueskyParser {
    /**
     * Reads "data.cursor" and "data.feed" and runs each feed element through extractBlueskyPost; a
     * null jsonData throws at the !! inside the try, so the result is an empty list.
     */
    fun getPosts(ctx: Context, jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        try {
            val postRoot = BlueskyPostRoot()
            val jsonObject = JSONObject(jsonData!!).optJSONObject("data") ?: JSONObject()

            val cursor = jsonObject.optString("cursor") ?: ""

            // optString yields "" for a missing cursor, so the elvis never applies; an empty
            // cursor is stored as null, and the presenter receives null rather than an empty
            // string.
            if (cursor.isNotEmpty()) {
                postRoot.cursor = cursor
            } else {
                postRoot.cursor = null
            }

            if (presenter is PublishedPostsPresenterImpl) {
                presenter.updateCursor(postRoot.cursor)
            }

            // Without a "feed" key no posts are parsed, but the cursor has already been forwarded.
            if (jsonObject.has("feed")) {
                val feedData = jsonObject.optJSONArray("feed") ?: JSONArray()

                for (i in 0 until feedData.length()) {
                    val element = feedData.optJSONObject(i) ?: JSONObject()

                    val post = extractBlueskyPost(element, ctx)

                    postRoot.posts.add(post)
                }
            }

            // View models are built only after every element has parsed, so an exception in any
            // one element leaves the returned list empty.
            postRoot.posts.forEach {
                viewModels.add(
                    ViewModel(
                        ViewModel.BLUESKY,
                        PostModel(NetworkObject.BLUESKY, blueskyPost = it)
                    )
                )
            }


        } catch (e: Exception) {
            e.printStackTrace()

            ZAnalyticsUtil.sendNonFatalException(e)
        }

        return viewModels
    }

    /**
     * Missing nested objects are replaced by empty JSONObjects, so later opt calls return "" or
     * null instead of throwing. Callers pass a feed item, a thread object or a single reply
     * object.
     */
    private fun extractBlueskyPost(element: JSONObject, ctx: Context): BlueskyPost {
        val reason = element.optJSONObject("reason") ?: JSONObject()
        val post = element.optJSONObject("post") ?: JSONObject()
        val author = post.optJSONObject("author") ?: JSONObject()
        val viewer = post.optJSONObject("viewer") ?: JSONObject()
        val record = post.optJSONObject("record") ?: JSONObject()
        val recordEmbed = record.optJSONObject("embed") ?: JSONObject()
        val postEmbed = post.optJSONObject("embed") ?: JSONObject()
        val postEmbeddedExternal = postEmbed.optJSONObject("external") ?: JSONObject()

        val blueskyPost = BlueskyPost()

        blueskyPost.cid = post.optString("cid")

        // The first matching branch wins. For example, an item whose "reason" has "by" and whose
        // record embed has "images" becomes REPOSTED, not MULTIMEDIA. Any non-null "facets" array
        // gives LINK_POST, even when its facets are mentions or hashtags.
        blueskyPost.POST_TYPE = when {
            reason.has("by") -> BlueSkyPostType.REPOSTED
            viewer.has("repost") -> BlueSkyPostType.REPOSTED_DUPLICATE
            recordEmbed.has("images") || recordEmbed.has("playlist") -> BlueSkyPostType.MULTIMEDIA
            record.has("facets") && record.optJSONArray("facets") != null -> BlueSkyPostType.LINK_POST
            // An external embed counts as GIF only when its "thumb" string is non-empty.
            postEmbeddedExternal.has("thumb") -> {
                val embedThumb = postEmbeddedExternal.optString("thumb")
                if (embedThumb.isNotEmpty()) {
                    BlueSkyPostType.GIF
                } else {
                    BlueSkyPostType.UNKNOWN
                }
            }

            else -> BlueSkyPostType.UNKNOWN
        }

        blueskyPost.post_content = record.optString("text")

        blueskyPost.uri = post.optString("uri") ?: ""
        // post_id is derived from the post URI and is split on "_" near the end of this method to
        // build profileId and postUrl.
        blueskyPost.post_id = blueskyPost.uri.extractDid()

        // Falls back to the handle when displayName is missing or empty.
        blueskyPost.username = author.optString("displayName").takeIf { it.isNotEmpty() } ?: author.optString("handle")
        blueskyPost.handleName = author.optString("handle")
        blueskyPost.avatar = author.optString("avatar")

        blueskyPost.timestamp = post.optString("indexedAt")
        blueskyPost.displayTime = DateUtil().getPrettyGpTime(blueskyPost.timestamp)

        // Image URLs come from the post-level embed, whereas the MULTIMEDIA check above looks at
        // the record-level embed.
        val imageData = postEmbed.optJSONArray("images") ?: JSONArray()
        for (i in 0 until imageData.length()) {
            val image = imageData.optJSONObject(i).optString("fullsize")
            blueskyPost.media.add(SocialMedia(image, TYPE = MediaTypes.EXTERNAL_URL))
        }

        blueskyPost.embeddedTitle = postEmbeddedExternal.optString("title")
        blueskyPost.embeddedDescription = postEmbeddedExternal.optString("description")
        blueskyPost.embeddedUri = postEmbeddedExternal.optString("uri")
        blueskyPost.embeddedThumb = postEmbeddedExternal.optString("thumb")
        // The GIF media entry uses the external embed's URI, not its thumbnail.
        if (blueskyPost.POST_TYPE == BlueSkyPostType.GIF) {
            blueskyPost.media.add(SocialMedia(blueskyPost.embeddedUri, TYPE = MediaTypes.GIF))
        }

        val facets = record.optJSONArray("facets") ?: JSONArray()

        // Only the first feature of each facet is read, and facets with an empty features list add
        // no link.
        for (i in 0 until facets.length()) {
            val facet = facets.optJSONObject(i)
            val features = facet.optJSONArray("features") ?: JSONArray()
            val index = facet.optJSONObject("index") ?: JSONObject()

            if (features.length() > 0) {
                val blueskyUrl = BlueskyURL()

                val firstFeature = features.optJSONObject(0) ?: JSONObject()

                val facetType = firstFeature.optString("\$type")
                // A "$type" that matches no Features entry gives null, which falls to the else
                // branch and reads "uri".
                val type = Features.values().firstOrNull { it.identifier == facetType }

                when (type) {
                    Features.MENTION -> {
                        val did = firstFeature.optString("did") ?: ""
                        blueskyUrl.fullURL = "https://bsky.app/profile/$did"
                    }

                    Features.HASHTAG -> {
                        val tag = firstFeature.optString("tag") ?: ""
                        blueskyUrl.fullURL = "https://bsky.app/hashtag/$tag"
                    }

                    else -> {
                        val uri = firstFeature.optString("uri") ?: ""
                        blueskyUrl.fullURL = uri
                    }
                }


                // The byte offsets are kept as strings; a missing offset becomes "".
                blueskyUrl.startIndex = index.optString("byteStart") ?: ""
                blueskyUrl.endIndex = index.optString("byteEnd") ?: ""

                blueskyPost.blueskyLinks.add(blueskyUrl)
            }
        }

        // A video entry is added when either the playlist or the thumbnail is non-empty, so it can
        // carry an empty playlist.
        val videoPlaylist = postEmbed.optString("playlist")
        val thumb = postEmbed.optString("thumbnail")

        if (videoPlaylist.isNotEmpty() || thumb.isNotEmpty()) {
            blueskyPost.media.add(SocialMedia(videoPlaylist, TYPE = MediaTypes.VIDEO, video_thumbnail = thumb))
        }

        blueskyPost.likeId = viewer.optString("like")
        // The like record URI is reduced with extractDid, and isLiked follows from whether
        // anything remains.
        blueskyPost.likeId = if (blueskyPost.likeId.isNotEmpty()) blueskyPost.likeId.extractDid() else ""
        blueskyPost.isLiked = blueskyPost.likeId.isNotEmpty()

        // Counts stay strings and default to "0" when the key is absent or empty.
        blueskyPost.likeCount = post.optString("likeCount").takeIf { it.isNotEmpty() } ?: "0"
        blueskyPost.repostCount = post.optString("repostCount").takeIf { it.isNotEmpty() } ?: "0"

        // Both repost types set reposted, whether the repost came from the feed reason or from the
        // viewer's own repost.
        blueskyPost.reposted = listOf(
            BlueSkyPostType.REPOSTED,
            BlueSkyPostType.REPOSTED_DUPLICATE
        ).contains(blueskyPost.POST_TYPE)

        blueskyPost.repostId = viewer.optString("repost")
        blueskyPost.repostId = if (blueskyPost.repostId.isNotEmpty()) blueskyPost.repostId.extractDid() else ""

        blueskyPost.replyCount = post.optString("replyCount").takeIf { it.isNotEmpty() } ?: "0"

        // Reply references are filled only when the record has a "reply" object; the parent and
        // the root are each reduced to an id plus a cid.
        record.optJSONObject("reply")?.let { reply ->
            val replyInfo = BlueskyReplyInfo()

            val parentReplyInfo = reply.optJSONObject("parent") ?: JSONObject()
            replyInfo.parentPostId = parentReplyInfo.optString("uri").extractDid()
            replyInfo.parentCid = parentReplyInfo.optString("cid")

            val rootReplyInfo = reply.optJSONObject("root") ?: JSONObject()
            replyInfo.rootPostId = rootReplyInfo.optString("uri").extractDid()
            replyInfo.rootCid = rootReplyInfo.optString("cid")

            blueskyPost.replyInfo = replyInfo
        }

        // A spannable is built only when facets were found or the text contains a link; otherwise
        // postSpannable keeps its default. The result is assigned in the callback.
        if (blueskyPost.blueskyLinks.isNotEmpty() || blueskyPost.post_content.containsLink()) {
            TextParsers.getBlueSkyTextSpannable(
                ctx,
                blueskyPost.post_content,
                blueskyPost.blueskyLinks
            ) {
                blueskyPost.postSpannable = it
            }
        }

        // post_id has the form "<profileId>_<postId>"
        val ids = blueskyPost.post_id.split("_")
        // Missing parts become empty; for example, a post_id of "abc" gives profileId "abc",
        // postId "" and a URL ending in "/profile/abc/post/".
        val profileId = ids.getOrNull(0) ?: ""
        val postId = ids.getOrNull(1) ?: ""
        blueskyPost.profileId = profileId
        blueskyPost.postUrl = "https://bsky.app/profile/$profileId/post/$postId"

        return blueskyPost
    }

    /**
     * Expects the replies at data.data[0].thread.replies and parses each reply object whole.
     * Replies parsed before an exception stay in the result.
     */
    fun getReplies(jsonData: String?, context: Context): BlueskyReplyData {
        val replyData = BlueskyReplyData()

        try {
            val jsonObject = JSONObject(jsonData!!).optJSONObject("data") ?: JSONObject()

            if (jsonObject.has("data")) {
                val dataArray = jsonObject.optJSONArray("data") ?: JSONArray()
                val thread = (dataArray.optJSONObject(0) ?: JSONObject()).optJSONObject("thread") ?: JSONObject()
                val repliesArray = thread.optJSONArray("replies") ?: JSONArray()

                if (repliesArray.length() > 0) {
                    (0 until repliesArray.length()).forEach { index ->
                        val reply = repliesArray.optJSONObject(index)
                        val extractedReply = extractBlueskyPost(reply, context)
                        replyData.replies.add(extractedReply)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            ZAnalyticsUtil.sendNonFatalException(e)
        }

        return replyData
    }

    /**
     * Reads data.response[0]. An empty or missing array still yields an empty JSONObject, so one
     * blank post is added rather than none.
     */
    fun getSingleReply(jsonData: String?, context: Context): BlueskyReplyData {
        val replyData = BlueskyReplyData()

        try {
            val jsonObject = JSONObject(jsonData!!).optJSONObject("data")
            val responseArray = jsonObject?.optJSONArray("response") ?: JSONArray()

            val element = responseArray.optJSONObject(0) ?: JSONObject()

            val post = extractBlueskyPost(element, context)

            replyData.replies.add(post)

        } catch (e: Exception) {
            e.printStackTrace()

            ZAnalyticsUtil.sendNonFatalException(e)
        }

        return replyData
    }

    /**
     * Reads data.data[0].thread and returns at most one view model. An empty "data" array gives an
     * empty list, while a missing "thread" still produces a blank post.
     */
    fun getSinglePost(ctx: Context, jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        try {
            val postRoot = BlueskyPostRoot()
            val jsonObject = JSONObject(jsonData!!).optJSONObject("data") ?: JSONObject()

            if (jsonObject.has("data")) {
                val entriesData = jsonObject.optJSONArray("data") ?: JSONArray()

                if (entriesData.length() > 0) {
                    val firstElement = entriesData.optJSONObject(0) ?: JSONObject()
                    val thread = firstElement.optJSONObject("thread")
                    val post = extractBlueskyPost(thread ?: JSONObject(), ctx)

                    postRoot.posts.add(post)

                    viewModels.add(
                        ViewModel(
                            ViewModel.BLUESKY,
                            PostModel(NetworkObject.BLUESKY, blueskyPost = post)
                        )
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

            ZAnalyticsUtil.sendNonFatalException(e)
        }

        return viewModels
    }

    /**
     * The identifiers are matched exactly against each facet's first feature "$type"; MENTION and
     * HASHTAG build bsky.app profile and hashtag URLs, and everything else takes the feature's
     * "uri".
     */
    enum class Features(val identifier: String) {
        LINK("app.bsky.richtext.facet#link"),
        MENTION("app.bsky.richtext.facet#mention"),
        HASHTAG("app.bsky.richtext.facet#tag")
    }
}
