package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.Html

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns tweet JSON into the app's TwitterPost model. Parsing failures are logged and never thrown
 * to the caller.
 */
class TwitterParsers {

    // Parses a single tweet from its JSON text into a TwitterPost, covering the tweet fields,
    // mentions, URLs, media, the user and the quoted status.
    fun getSingleTweet(jsonData: String): TwitterPost {
        val twitterPostData: TwitterPost = TwitterPost()
        try {
            val jsonObject = JSONObject(jsonData)
            if (jsonObject.has("data")) {
                val postObject: JSONObject = jsonObject.optJSONObject("data")
                val eachPost = Post()
                if (postObject.has("created_at")) {
                    val string = postObject.optString("created_at")
                    eachPost.created_at = string
                }
                if (postObject.has("favorite_count")) {
                    // Counts are kept as strings exactly as optString renders them. No numeric
                    // parsing happens here.
                    val string = postObject.optString("favorite_count")
                    eachPost.favorite_count = string
                }
                if (postObject.has("favorited")) {
                    // A missing or non-boolean value falls back to false.
                    eachPost.favorited = postObject.optBoolean("favorited", false)
                }
                if (postObject.has("full_text")) {
                    // Newlines are turned into <br/> before Html.fromHtml so line breaks survive
                    // the HTML pass, which also decodes entities in the text.
                    val string: String =
                        Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0)
                            .toString()
                    eachPost.full_text = string
                }
                // This is a fallback only for when full_text is missing or empty, so it must stay
                // after the full_text step. This text is not HTML-decoded.
                if (postObject.has("text") && eachPost.full_text.length == 0) {
                    val string = postObject.optString("text")
                    eachPost.full_text = string
                }
                if (postObject.has("id")) {
                    val id = postObject.optString("id")
                    eachPost.id = id
                }
                if (postObject.has("in_reply_to_screen_name")) {
                    val string = postObject.optString("in_reply_to_screen_name")
                    eachPost.in_reply_to_screen_name = string
                }
                if (postObject.has("in_reply_to_status_id")) {
                    // For a JSON null, optString returns the text "null". The third check catches
                    // that case and stores an empty string instead.
                    if (postObject.optString("in_reply_to_status_id") == JSONObject.NULL ||
                        postObject.optString("in_reply_to_status_id") == null ||
                        postObject.optString("in_reply_to_status_id") == "null"
                    ) {
                        eachPost.in_reply_to_status_id = ""
                    } else {
                        val string = postObject.optString("in_reply_to_status_id")
                        eachPost.in_reply_to_status_id = string
                    }
                }
                if (postObject.has("in_reply_to_user_id")) {
                    val string = postObject.optString("in_reply_to_user_id")
                    eachPost.in_reply_to_user_id = string
                }
                if (postObject.has("is_quote_status")) {
                    eachPost._quote_status = postObject.optBoolean("is_quote_status", false)
                }
                if (postObject.has("quoted_status")) {
                    val quotedStatusObj = postObject.optJSONObject("quoted_status")
                    eachPost.quoted_status = getTwitterQuote(quotedStatusObj)
                }
                if (postObject.has("lang")) {
                    val string = postObject.optString("lang")
                    eachPost.lang = string
                }
                if (postObject.has("place")) {
                    // place is stored as the raw JSON text of whatever value is present, not as
                    // parsed fields.
                    val string = postObject.optString("place")
                    eachPost.place = string
                }
                if (postObject.has("retweet_count")) {
                    // retweet_count is kept as a string, the same as favorite_count.
                    val string = postObject.optString("retweet_count")
                    eachPost.retweet_count = string
                }
                if (postObject.has("retweeted")) {
                    eachPost.retweeted = postObject.optBoolean("retweeted", false)
                }
                if (postObject.has("source")) {
                    val string = postObject.optString("source")
                    eachPost.source = string
                }
                if (postObject.has("entities")) {
                    val entitiesObj = postObject.optJSONObject("entities")
                    if (entitiesObj.has("user_mentions")) {
                        val userMention: JSONArray = entitiesObj.optJSONArray("user_mentions")
                        for (i in 0 until userMention.length()) {
                            // The cast throws if an element is not an object. That aborts the
                            // whole parse, and the result has no posts.
                            val indObj: JSONObject = userMention.get(i) as JSONObject
                            val eachMention = Mention()
                            if (indObj.has("id")) {
                                val mentionId = indObj.optString("id")
                                eachMention.id = mentionId
                            }
                            if (indObj.has("name")) {
                                val mentionName = indObj.optString("name")
                                eachMention.name = mentionName
                            }
                            if (indObj.has("screen_name")) {
                                val mentionScreenName: String = indObj.optString("screen_name")
                                eachMention.screen_name = mentionScreenName
                            }
                            // A mention is added even when none of its fields are present.
                            eachPost.mentions.add(eachMention)
                        }
                    }
                    if (entitiesObj.has("urls")) {
                        val urlsArray: JSONArray = entitiesObj.optJSONArray("urls")
                        for (m in 0 until urlsArray.length()) {
                            // Same cast rule as for mentions: one malformed entry aborts the whole
                            // tweet.
                            val indObj: JSONObject = urlsArray.get(m) as JSONObject
                            val eachUrl = TwitterUrl()
                            if (indObj.has("display_url")) {
                                // Each field stays at the TwitterUrl default when absent. The url
                                // field is what the text replacement below searches for.
                                val display_url = indObj.optString("display_url")
                                eachUrl.display_url = display_url
                            }
                            if (indObj.has("expanded_url")) {
                                val expanded_url = indObj.optString("expanded_url")
                                eachUrl.expanded_url = expanded_url
                            }
                            if (indObj.has("url")) {
                                val start = indObj.optString("url")
                                eachUrl.url = start
                            }
                            eachPost.urls.add(eachUrl)
                        }
                    }
                }
                if (postObject.has("extended_entities")) {
                    val extendedEntitiesObj = postObject.optJSONObject("extended_entities")
                    if (extendedEntitiesObj.has("media")) {
                        val mediaArray: JSONArray = extendedEntitiesObj.optJSONArray("media")
                        for (m in 0 until mediaArray.length()) {
                            // A non-object media entry aborts the parse here in the same way.
                            val indObj: JSONObject = mediaArray.get(m) as JSONObject
                            if (indObj.has("type")) {
                                // Types other than photo, animated_gif and video add no media.
                                when (indObj.optString("type")) {
                                    "photo" -> {
                                        if (indObj.has("media_url_https")) {
                                            eachPost.media.add(
                                                SocialMedia(
                                                    url = indObj.optString("media_url_https"),
                                                    type = MediaTypes.EXTERNAL_URL
                                                )
                                            )
                                        }
                                    }
                                    "animated_gif" -> {
                                        if (indObj.has("video_info")) {
                                            val videoInfoObj =
                                                indObj.optJSONObject("video_info")
                                            if (videoInfoObj.has("variants")) {
                                                val variantsArray: JSONArray =
                                                    videoInfoObj.optJSONArray("variants")
                                                if (variantsArray.length() > 0) {
                                                    // Only the first variant is taken. No choice is made
                                                    // by bitrate or content type.
                                                    val url: JSONObject = variantsArray.get(0) as JSONObject
                                                    if (url.has("url")) {
                                                        eachPost.media.add(
                                                            SocialMedia(
                                                                url = url.optString("url"),
                                                                type = MediaTypes.VIDEO_GIF
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    "video" -> {
                                        if (indObj.has("video_info")) {
                                            val videoInfoObj =
                                                indObj.optJSONObject("video_info")
                                            if (videoInfoObj.has("variants")) {
                                                val variantsArray: JSONArray =
                                                    videoInfoObj.optJSONArray("variants")
                                                if (variantsArray.length() > 0) {
                                                    // As with animated_gif, only the first variant's url
                                                    // becomes the video.
                                                    val url: JSONObject = variantsArray.get(0) as JSONObject
                                                    if (url.has("url")) {
                                                        eachPost.media.add(
                                                            SocialMedia(
                                                                url = url.optString("url"),
                                                                type = MediaTypes.VIDEO
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The media link is dropped from the tweet text
                            if (indObj.has("url")) {
                                // This runs for every media item, including types not handled
                                // above. So the media link is removed even when no SocialMedia
                                // entry was added for it.
                                eachPost.full_text =
                                    eachPost.full_text.replace(indObj.optString("url"), "").trimEnd()
                            }
                        }
                    }
                }
                if (postObject.has("user")) {
                    // Fields missing from the user object keep the User defaults.
                    val userModel = User()
                    val userobj = postObject.optJSONObject("user")

                    if (userobj.has("profile_image_url_https")) {
                        userModel.profile_image_url_https =
                            userobj.optString("profile_image_url_https")
                    }
                    if (userobj.has("screen_name")) {
                        userModel.screen_name =
                            userobj.optString("screen_name")
                    }

                    if (userobj.has("name")) {
                        userModel.name = userobj.optString("name")
                    }
                    if (userobj.has("verified")) {
                        userModel.verified = userobj.optBoolean("verified", false)
                    }
                    if (userobj.has("created_at")) {
                        userModel.created_at = userobj.optString("created_at")
                    }
                    if (userobj.has("description")) {
                        userModel.description = userobj.optString("description")
                    }
                    if (userobj.has("favourites_count")) {
                        userModel.favourites_count = userobj.optString("favourites_count")
                    }
                    if (userobj.has("followers_count")) {
                        userModel.followers_count = userobj.optString("followers_count")
                    }
                    if (userobj.has("friends_count")) {
                        userModel.friends_count = userobj.optString("friends_count")
                    }
                    if (userobj.has("listed_count")) {
                        userModel.listed_count = userobj.optString("listed_count")
                    }
                    if (userobj.has("statuses_count")) {
                        userModel.statuses_count = userobj.optString("statuses_count")
                    }
                    if (userobj.has("profile_background_image_url_https")) {
                        userModel.profile_background_image_url_https =
                            userobj.optString("profile_background_image_url_https")
                    }
                    if (userobj.has("time_zone")) {
                        userModel.time_zone = userobj.optString("time_zone")
                    }
                    if (userobj.has("location")) {
                        userModel.location = userobj.optString("location")
                    }

                    if (userobj.has("url")) {
                        userModel.url = userobj.optString("url")
                    }
                    if (userobj.has("id")) {
                        userModel.id = userobj.optString("id")
                    }
                    if (userobj.has("following")) {
                        // following is stored as text, so a boolean comes through as "true" or
                        // "false".
                        userModel.following = userobj.optString("following")
                    }
                    if (userobj.has("profile_background_color")) {
                        userModel.profile_background_color =
                            userobj.optString("profile_background_color")
                    }
                    eachPost.user = userModel
                }
                if (postObject.has("quoted_status_permalink")) {
                    val quotedStatusUrlObj =
                        postObject.optJSONObject("quoted_status_permalink")
                    // An empty or missing permalink url means the quoted-link removal below never
                    // matches.
                    if (quotedStatusUrlObj.has("url")) {
                        eachPost.quoted_status_permalink_url =
                            quotedStatusUrlObj.optString("url")
                    }
                }

                // Links to direct messages and to the quoted tweet are removed from the text;
                // other links are shown in their display form
                for (eachUrl in eachPost.urls) {
                    // && binds tighter than ||. The link is dropped if it points to a direct
                    // message, or if it equals a non-empty quoted-status permalink. The permalink
                    // is read just above, so this loop must run after that step.
                    if (eachUrl.expanded_url.contains("recipient_id=") ||
                        eachPost.quoted_status_permalink_url.length > 0 &&
                        eachPost.quoted_status_permalink_url == eachUrl.url
                    ) {
                        // trimEnd only clears trailing whitespace. A link removed from the middle
                        // of the text leaves its surrounding spaces in place.
                        eachPost.full_text =
                            eachPost.full_text.replace(eachUrl.url, "")
                                .trimEnd()
                    } else {
                        // Every occurrence of the short url is replaced by its display_url. A url
                        // with an empty display_url is simply removed.
                        eachPost.full_text =
                            eachPost.full_text.replace(eachUrl.url, eachUrl.display_url)
                    }
                }
                // The post is added only after every field has parsed. Any exception earlier
                // leaves posts empty. Input without a "data" key also gives an empty list.
                twitterPostData.posts.add(eachPost)
            }
        } catch (e: Exception) {
            // The error is swallowed here, so callers must treat an empty posts list as "nothing
            // parsed" rather than expect an exception.
            MLog.e("PARSER ERROR", e.toString())
        }
        return twitterPostData
    }

}
