package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.Html

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Retweet
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

import org.json.JSONObject

class TwitterParsers {
    /**
     * Turns a Twitter post JSON object into a Retweet, reading its scalar fields,
     * entities, media, quoted status and user. Parse errors are logged and the
     * partly filled Retweet is returned.
     */
    fun getRetweet(postObject: JSONObject): Retweet {
        val retweet = Retweet()
        try {

            if (postObject.has("created_at"))
                retweet.created_at = postObject.optString("created_at")
            if (postObject.has("favorite_count"))
                // Counts are kept as text; optString turns a number like 42 into "42".
                retweet.favorite_count = postObject.optString("favorite_count")
            if (postObject.has("favorited"))
                // A missing or non-boolean value reads as false.
                retweet.favorited = postObject.optBoolean("favorited", false)

            if (postObject.has("full_text")) {
                // Newlines become <br/> before Html.fromHtml, so the line breaks survive the HTML
                // parse while entities in the text are decoded.
                retweet.full_text = Html.fromHtml(postObject.optString("full_text").replace("\n","<br/>"), 0).toString()
            }
            // "text" is only a fallback, used when full_text was absent or came out empty. Keep it
            // after the full_text step.
            if (postObject.has("text") && retweet.full_text.isEmpty()) {
                retweet.full_text = postObject.optString("text")
            }
            if (postObject.has("id"))
                // The id is stored as text, as optString renders it.
                retweet.id = postObject.optString("id")
            if (postObject.has("in_reply_to_screen_name"))
                retweet.in_reply_to_screen_name = postObject.optString("in_reply_to_screen_name")
            if (postObject.has("in_reply_to_status_id")) {
                // A JSON null comes back from optString as the text "null", so that case is stored
                // as an empty string rather than as the word.
                if (postObject.optString("in_reply_to_status_id") == JSONObject.NULL || postObject.optString("in_reply_to_status_id") == "null" || postObject.optString(
                        "in_reply_to_status_id"
                    ) == null
                )
                    retweet.in_reply_to_status_id = ""
                else
                    retweet.in_reply_to_status_id = postObject.optString("in_reply_to_status_id")
            }

            if (postObject.has("in_reply_to_user_id"))
                retweet.in_reply_to_user_id = postObject.optString("in_reply_to_user_id")
            if (postObject.has("is_quote_status"))
                retweet.is_quote_status = postObject.optBoolean("is_quote_status", false)
            if (postObject.has("quoted_status"))
                // The quoted post is parsed by its own parser. This happens before entities, so a
                // failure there skips everything after it.
                retweet.quoted_status =
                    getTwitterQuote(postObject.optJSONObject("quoted_status"))
            if (postObject.has("lang"))
                retweet.lang = postObject.optString("lang")
            if (postObject.has("place"))
                retweet.place = postObject.optString("place")
            if (postObject.has("retweet_count"))
                retweet.retweet_count = postObject.optString("retweet_count")
            if (postObject.has("retweeted"))
                retweet.retweeted = postObject.optBoolean("retweeted", false)
            if (postObject.has("source"))
                retweet.source = postObject.optString("source")

            if (postObject.has("entities")) {
                // If "entities" is not an object, optJSONObject gives null and the next call
                // throws. That is handled by the catch below like any other parse error.
                val entities = postObject.optJSONObject("entities")
                if (entities.has("user_mentions")) {
                    val v = entities.optJSONArray("user_mentions")
                    val arrSize = v.length()
                    for (i in 0 until arrSize) {
                        // An element that is not a JSON object throws here. The catch then ends
                        // parsing, so this and all later fields keep whatever they held.
                        val jsonChildObject = v.get(i) as JSONObject
                        val mention = Mention()
                        if (jsonChildObject.has("id"))
                            mention.id = jsonChildObject.optString("id")
                        if (jsonChildObject.has("name"))
                            mention.name = jsonChildObject.optString("name")
                        if (jsonChildObject.has("screen_name"))
                            mention.screen_name = jsonChildObject.optString("screen_name")
                        retweet.mentions.add(mention)
                    }
                }

                if (entities.has("urls")) {
                    val v = entities.optJSONArray("urls")
                    val arrSize = v.length()
                    for (i in 0 until arrSize) {
                        val jsonChildObject = v.get(i) as JSONObject
                        val url = TwitterUrl()
                        if (jsonChildObject.has("display_url"))
                            url.display_url = jsonChildObject.optString("display_url")
                        if (jsonChildObject.has("expanded_url"))
                            url.expanded_url = jsonChildObject.optString("expanded_url")
                        if (jsonChildObject.has("url"))
                            url.url = jsonChildObject.optString("url")
                        retweet.urls.add(url)
                    }
                }
            }

            // Media comes only from extended_entities. Items without a "type" add no media but
            // still have their link stripped below.
            if (postObject.has("extended_entities")) {
                val extendedEntities = postObject.optJSONObject("extended_entities")
                if (extendedEntities.has("media")) {
                    val v = extendedEntities.optJSONArray("media")
                    val arrSize = v.length()
                    for (i in 0 until arrSize) {
                        val jsonChildObject = v.get(i) as JSONObject
                        if (jsonChildObject.has("type")) {
                            when (jsonChildObject.optString("type")) {
                                "video" -> {
                                    if (jsonChildObject.has("video_info")) {
                                        val video_info =
                                            jsonChildObject.optJSONObject("video_info")
                                        if (video_info.has("variants")) {
                                            val variants =
                                                video_info.optJSONArray("variants")
                                            // Only the first variant is used, in the order the
                                            // payload lists them. No other variant is looked at.
                                            if (variants.length() > 0) {
                                                val variant_json =
                                                    variants.get(0) as JSONObject
                                                if (variant_json.has("url")) {
                                                    retweet.media.add(
                                                        SocialMedia(
                                                            variant_json.optString(
                                                                "url"
                                                            ), mediaType = MediaTypes.VIDEO
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                                "animated_gif" -> {
                                    // Animated GIFs are read the same way as videos, but are
                                    // tagged VIDEO_GIF so they can be told apart.
                                    if (jsonChildObject.has("video_info")) {
                                        val video_info =
                                            jsonChildObject.optJSONObject("video_info")
                                        if (video_info.has("variants")) {
                                            val variants =
                                                video_info.optJSONArray("variants")
                                            if (variants.length() > 0) {
                                                val variant_json =
                                                    variants.get(0) as JSONObject
                                                if (variant_json.has("url")) {
                                                    retweet.media.add(
                                                        SocialMedia(
                                                            variant_json.optString(
                                                                "url"
                                                            ), mediaType = MediaTypes.VIDEO_GIF
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                                "photo" -> {
                                    // Photos are stored by their https URL and tagged
                                    // EXTERNAL_URL.
                                    if (jsonChildObject.has("media_url_https")) {
                                        retweet.media.add(
                                            SocialMedia(
                                                jsonChildObject.optString(
                                                    "media_url_https"
                                                ), mediaType = MediaTypes.EXTERNAL_URL
                                            )
                                        )
                                    }
                                }


                            }
                        }
                        if (jsonChildObject.has("url")) {
                            retweet.full_text = retweet.full_text.replace(
                                jsonChildObject.optString("url"), ""
                            ).trimEnd()
                        }
                    }
                }
            }
            if (postObject.has("quoted_status_permalink")) {

                val quoted_status_permalink =
                    postObject.optJSONObject("quoted_status_permalink")
                if (quoted_status_permalink.has("url"))
                    retweet.quoted_status_permalink_url =
                        quoted_status_permalink.optString("url")
            }
            // Links to direct messages and to the quoted post are stripped; other links show their display form
            for (url in retweet.urls) {
                // This must run after the quoted_status_permalink read above, because the
                // comparison needs that URL. For example, a link whose expanded_url contains
                // "recipient_id=" is removed from the text, and the link equal to the quoted
                // post's permalink is removed too. Every other link is replaced by its
                // display_url.
                if (!(url.expanded_url.contains("recipient_id=") || (retweet.quoted_status_permalink_url.isNotEmpty() && retweet.quoted_status_permalink_url == url.url))) {
                    retweet.full_text = retweet.full_text.replace(url.url, url.display_url)
                } else {
                    retweet.full_text = retweet.full_text.replace(url.url, "").trimEnd()
                }
            }
            // The user is attached only when the post has a "user" object. Otherwise retweet.user
            // keeps its default.
            if (postObject.has("user")) {
                val user = User()
                val userJsonObject = postObject.optJSONObject("user")
                if (userJsonObject.has("profile_image_url_https"))
                    user.profile_image_url_https =
                        userJsonObject.optString("profile_image_url_https")
                if (userJsonObject.has("screen_name"))
                    user.screen_name = userJsonObject.optString("screen_name")
                if (userJsonObject.has("name"))
                    user.name = userJsonObject.optString("name")
                if (userJsonObject.has("verified"))
                    // A missing or non-boolean "verified" reads as false.
                    user.verified = userJsonObject.optBoolean("verified", false)
                if (userJsonObject.has("created_at"))
                    user.created_at = userJsonObject.optString("created_at")
                if (userJsonObject.has("description"))
                    user.description = userJsonObject.optString("description")
                if (userJsonObject.has("favourites_count"))
                    user.favourites_count = userJsonObject.optString("favourites_count")
                if (userJsonObject.has("followers_count"))
                    user.followers_count = userJsonObject.optString("followers_count")
                if (userJsonObject.has("friends_count"))
                    user.friends_count = userJsonObject.optString("friends_count")
                if (userJsonObject.has("listed_count"))
                    user.listed_count = userJsonObject.optString("listed_count")
                if (userJsonObject.has("statuses_count"))
                    user.statuses_count = userJsonObject.optString("statuses_count")
                if (userJsonObject.has("profile_background_image_url_https"))
                    user.profile_background_image_url_https =
                        userJsonObject.optString("profile_background_image_url_https")
                if (userJsonObject.has("time_zone"))
                    user.time_zone = userJsonObject.optString("time_zone")
                if (userJsonObject.has("location"))
                    user.location = userJsonObject.optString("location")
                if (userJsonObject.has("url"))
                    user.url = userJsonObject.optString("url")
                if (userJsonObject.has("id"))
                    user.id = userJsonObject.optString("id")
                if (userJsonObject.has("following"))
                    // "following" is kept as text, as optString renders it, not as a boolean.
                    user.following = userJsonObject.optString("following")
                retweet.user = user
            }

        } catch (e: Exception) {
            // The error is only logged. The Retweet is still returned, with every field read
            // before the failure filled in and the rest left at its defaults.
            MLog.e("PARSER ERROR", e.toString())
        }
        return retweet
    }

}
