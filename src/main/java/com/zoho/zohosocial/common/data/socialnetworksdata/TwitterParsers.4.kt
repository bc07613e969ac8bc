package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.Html

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail.TwitterReply
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

import org.json.JSONObject

class TwitterParsers {

    // Parses a replies response into reply posts; on a parse error the error is logged
    // and the replies read so far are returned.
    public fun getTwitterRepliesWithCursor(jsonData: String?): TwitterReply {
        val output: TwitterReply = TwitterReply()
        try {
            // Null or empty input gives an empty TwitterReply rather than an error.
            if (jsonData == null || jsonData.length <= 0) return output
            val jsonObj = JSONObject(jsonData)
            // A response without "data", or with data that has no "response", is treated as having
            // no replies.
            if (!jsonObj.has("data")) return output
            val data = jsonObj.optJSONObject("data")
            if (!data.has("response")) return output
            val response = data.optJSONArray("response")
            val resLen = response.length()
            for (j in 0 until resLen) {
                val zz = response.get(j)
                // A JSON null entry in the array is skipped. Any other entry that is not an object
                // throws here, which ends the whole parse; replies added before it are still
                // returned.
                if (zz != JSONObject.NULL) {
                    val postObject = zz as JSONObject
                    val post = Post()
                    if (postObject.has("created_at")) post.created_at = postObject.optString("created_at")
                    // Counts are kept as strings, so a numeric value is stored as its text form,
                    // for example 12 becomes "12".
                    if (postObject.has("favorite_count")) post.favorite_count =
                        postObject.optString("favorite_count")
                    if (postObject.has("favorited")) post.favorited =
                        postObject.optBoolean("favorited", false)
                    // Newlines become <br/> before Html.fromHtml because the HTML parser treats
                    // raw newlines as spaces. The conversion also decodes entities, so "a &amp;
                    // b\nc" becomes "a & b" and "c" on two lines.
                    if (postObject.has("full_text")) post.full_text = Html.fromHtml(
                        postObject.optString("full_text").replace("\n", "<br/>")
                        , Html.FROM_HTML_MODE_LEGACY
                    ).toString()
                    // Plain "text" is used only when full_text was absent or parsed to an empty
                    // string.
                    if (postObject.has("text") && post.full_text.length == 0) post.full_text =
                        postObject.optString("text")
                    if (postObject.has("id")) post.id = postObject.optString("id")
                    if (postObject.has("in_reply_to_screen_name")) post.in_reply_to_screen_name =
                        postObject.optString("in_reply_to_screen_name")
                    // A JSON null reply id reads back from optString as the text "null", so it is
                    // stored as an empty string instead.
                    if (postObject.has("in_reply_to_status_id")) if (postObject.optString("in_reply_to_status_id") != JSONObject.NULL && postObject.optString(
                            "in_reply_to_status_id"
                        ) != null && postObject.optString("in_reply_to_status_id") != "null"
                    ) post.in_reply_to_status_id =
                        postObject.optString("in_reply_to_status_id") else post.in_reply_to_status_id =
                        ""
                    if (postObject.has("in_reply_to_user_id")) post.in_reply_to_user_id =
                        postObject.optString("in_reply_to_user_id")
                    if (postObject.has("is_quote_status")) post.is_quote_status =
                        postObject.optBoolean("is_quote_status", false)
                    //quoted_status
                    if (postObject.has("quoted_status")) {
                        val juser = postObject.optJSONObject("quoted_status")
                        post.quoted_status = getTwitterQuote(juser)
                    }
                    if (postObject.has("lang")) post.lang = postObject.optString("lang")
                    if (postObject.has("place")) post.place = postObject.optString("place")
                    if (postObject.has("retweet_count")) post.retweet_count =
                        postObject.optString("retweet_count")
                    if (postObject.has("retweeted")) post.retweeted =
                        postObject.optBoolean("retweeted", false)
                    if (postObject.has("source")) post.source = postObject.optString("source")
                    //entities
                    if (postObject.has("entities")) {
                        val entities = postObject.optJSONObject("entities")
                        if (entities.has("user_mentions")) {
                            val userMentions = entities.optJSONArray("user_mentions")
                            val usLen = userMentions.length()
                            for (k in 0 until usLen) {
                                // A mention entry that is not an object throws and aborts the
                                // parse, the same as a bad reply entry.
                                val umObj = userMentions.get(k) as JSONObject
                                val menObj = Mention()
                                if (umObj.has("id")) menObj.id = umObj.optString("id")
                                if (umObj.has("name")) menObj.name = umObj.optString("name")
                                if (umObj.has("screen_name")) menObj.screen_name =
                                    umObj.optString("screen_name")
                                //user_mentions
                                post.mentions.add(menObj)
                            }
                        }
                        if (entities.has("urls")) {
                            val urls = entities.optJSONArray("urls")
                            val urlsLen = urls.length()
                            for (k in 0 until urlsLen) {
                                // Each URL entity is collected before the text is rewritten, so
                                // the replacement loop below can use all of them.
                                val umObj = urls.get(k) as JSONObject
                                val menObj = TwitterUrl()
                                if (umObj.has("display_url")) menObj.display_url =
                                    umObj.optString("display_url")
                                if (umObj.has("expanded_url")) menObj.expanded_url =
                                    umObj.optString("expanded_url")
                                if (umObj.has("url")) menObj.url = umObj.optString("url")
                                post.urls.add(menObj)
                            }
                        }
                    }
                    //entities ends
                    if (postObject.has("extended_entities")) {
                        val extended_entities = postObject.optJSONObject("extended_entities")
                        if (extended_entities.has("media")) {
                            val media = extended_entities.optJSONArray("media")
                            val mediaLen = media.length()
                            for (l in 0 until mediaLen) {
                                val medOb = media.get(l) as JSONObject
                                // Types other than photo, video and animated_gif add no media
                                // entry.
                                if (medOb.has("type")) when (medOb.optString("type")) {
                                    "photo" -> {
                                        if (medOb.has("media_url_https")) post.media.add(
                                            SocialMedia(
                                                url = medOb.optString("media_url_https"),
                                                type = MediaTypes.EXTERNAL_URL
                                            )
                                        )
                                    }
                                    "video" -> {
                                        if (medOb.has("video_info")) {
                                            val videoInfo = medOb.optJSONObject("video_info")
                                            if (videoInfo.has("variants")) {
                                                val variants = videoInfo.optJSONArray("variants")
                                                // Only the first variant is used, and no other
                                                // variant is considered.
                                                if (variants.length() > 0) {
                                                    val variant = variants.get(0) as JSONObject
                                                    if (variant.has("url")) post.media.add(
                                                        SocialMedia(
                                                            url = variant.optString("url") ?: "",
                                                            type = MediaTypes.VIDEO,
                                                            thumbnail_urls = medOb.optString("media_url_https")
                                                                ?: ""
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    "animated_gif" -> {
                                        if (medOb.has("video_info")) {
                                            val videoInfo = medOb.optJSONObject("video_info")
                                            if (videoInfo.has("variants")) {
                                                val variants = videoInfo.optJSONArray("variants")
                                                if (variants.length() > 0) {
                                                    val variant = variants.get(0) as JSONObject
                                                    if (variant.has("url")) post.media.add(
                                                        SocialMedia(
                                                            url = variant.optString("url") ?: "",
                                                            type = MediaTypes.VIDEO_GIF
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Each media item's "url" is removed from the text, with trailing
                                // whitespace trimmed. This runs for every media item, including
                                // types the when above ignores. For example, "look u1" with media
                                // url "u1" becomes "look".
                                if (medOb.has("url")) {
                                    post.full_text = post.full_text.replace(
                                        medOb.optString(
                                            "url"
                                        ), ""
                                    ).trimEnd()
                                }
                            }
                        }
                    }
                    //user
                    if (postObject.has("user")) {
                        val user = User()
                        val juser = postObject.optJSONObject("user")
                        if (juser.has("profile_image_url_https")) user.profile_image_url_https =
                            juser.optString("profile_image_url_https")
                        if (juser.has("screen_name")) user.screen_name =
                            juser.optString("screen_name")
                        if (juser.has("name")) user.name = juser.optString("name")
                        if (juser.has("verified")) user.verified =
                            juser.optBoolean("verified", false)
                        if (juser.has("created_at")) user.created_at =
                            juser.optString("created_at")
                        if (juser.has("description")) user.description =
                            juser.optString("description")
                        if (juser.has("favourites_count")) user.favourites_count =
                            juser.optString("favourites_count")
                        if (juser.has("followers_count")) user.followers_count =
                            juser.optString("followers_count")
                        if (juser.has("friends_count")) user.friends_count =
                            juser.optString("friends_count")
                        if (juser.has("listed_count")) user.listed_count =
                            juser.optString("listed_count")
                        if (juser.has("statuses_count")) user.statuses_count =
                            juser.optString("statuses_count")
                        if (juser.has("profile_background_image_url_https")) user.profile_background_image_url_https =
                            juser.optString("profile_background_image_url_https")
                        if (juser.has("time_zone")) user.time_zone = juser.optString("time_zone")
                        if (juser.has("location")) user.location = juser.optString("location")
                        if (juser.has("url")) user.url = juser.optString("url")
                        if (juser.has("id")) user.id = juser.optString("id")
                        // "following" is stored as text, so a JSON boolean true becomes the string
                        // "true".
                        if (juser.has("following")) user.following = juser.optString("following")
                        post.user = user
                    }
                    //retweeted status
                    if (post.retweeted_status.user.id.length > 0) post.full_text =
                        if (post.retweeted_status.full_text.length > 0) post.retweeted_status.full_text else post.full_text
                    //replace urls
                    for (i in post.urls.indices) {
                        post.full_text =
                            post.full_text.replace(post.urls[i].url, post.urls[i].display_url)
                    }
                    // A reply is added only after all of its fields are read. A post whose parse
                    // throws is never added.
                    output.replies.add(post)
                }
            }
        } catch (e: Exception) {
            // Any exception stops parsing here. The result keeps the replies that were completed
            // before the failure.
            MLog.e("PARSER ERROR", e.toString())
        }
        return output
    }

}
