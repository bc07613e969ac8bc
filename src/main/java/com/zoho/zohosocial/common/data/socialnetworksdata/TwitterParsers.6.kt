package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.Html
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Quote
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia
import org.json.JSONArray
import org.json.JSONObject

class TwitterParsers {

    // Turns a JSON tweet object into a Quote, reading its fields, entities,
    // extended entities, quoted-status link and user.
    fun getTwitterQuote(postObject: JSONObject): Quote {
        val quote = Quote()

        // Any failure inside is logged and swallowed, so callers always get a Quote back, possibly
        // only partly filled.
        try {
            if (postObject.has("created_at")) {
                quote.created_at = postObject.optString("created_at")
            }

            if (postObject.has("favorite_count")) {
                quote.favorite_count = postObject.optString("favorite_count")
            }

            if (postObject.has("favorited")) {
                // A present but non-boolean value reads as false.
                quote.favorited = postObject.optBoolean("favorited", false)
            }

            if (postObject.has("full_text")) {
                // Newlines become <br/> first because Html.fromHtml folds raw newlines into
                // spaces; the tags turn back into line breaks, and entities such as &amp; are
                // decoded.
                quote.full_text =
                    Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0).toString()
            }
            // "text" is only a fallback when full_text is missing or empty, and it is stored
            // as-is, without HTML decoding or the line-break handling above.
            if (postObject.has("text") && quote.full_text.isEmpty()) {
                quote.full_text = postObject.optString("text")
            }

            if (postObject.has("id")) {
                quote.id = postObject.optString("id")
            }

            if (postObject.has("in_reply_to_screen_name")) {
                quote.in_reply_to_screen_name = postObject.optString("in_reply_to_screen_name")
            }

            if (postObject.has("in_reply_to_status_id")) {
                // A JSON null comes back from optString as the text "null", so this check stores
                // such a value as an empty id instead of that literal string.
                if ((postObject.optString("in_reply_to_status_id") != JSONObject.NULL) && (postObject.optString("in_reply_to_status_id") != null) && (postObject.optString("in_reply_to_status_id") != "null")) {
                    quote.in_reply_to_status_id = postObject.optString("in_reply_to_status_id")
                }else{
                    quote.in_reply_to_status_id = ""
                }
            }
            if (postObject.has("in_reply_to_user_id")) {
                quote.in_reply_to_user_id = postObject.optString("in_reply_to_user_id")
            }

            if (postObject.has("is_quote_status")) {
                quote.is_quote_status = postObject.optString("is_quote_status")
            }

            if (postObject.has("lang")) {
                quote.lang = postObject.optString("lang")
            }

            if (postObject.has("place")) {
                quote.place = postObject.optString("place")
            }

            if (postObject.has("retweet_count")) {
                quote.retweet_count = postObject.optString("retweet_count")
            }

            if (postObject.has("retweeted")) {
                quote.retweeted = postObject.optString("retweeted")
            }

            if (postObject.has("source")) {
                quote.source = postObject.optString("source")
            }

            //mentions and urls
            if (postObject.has("entities")) {
                // optJSONObject returns null when "entities" is not an object, so the has call
                // throws and parsing stops at the outer catch.
                val entities = postObject.optJSONObject("entities")
                if (entities.has("user_mentions")) {
                    val mentions = entities.optJSONArray("user_mentions")
                    for (i in 0 until mentions.length()) {
                        // A non-object element throws here, and the outer catch then stops all
                        // remaining parsing, leaving mentions and later fields partly filled.
                        val mentionObject = mentions[i] as JSONObject
                        val mentionsModel = Mention()
                        if (mentionObject.has("id")) {
                            mentionsModel.id = mentionObject.optString("id")
                        }

                        if (mentionObject.has("name")) {
                            mentionsModel.name = mentionObject.optString("name")
                        }

                        if (mentionObject.has("screen_name")) {
                            mentionsModel.screen_name = mentionObject.optString("screen_name")
                        }

                        quote.mentions.add(mentionsModel)
                    }
                }

                if (entities.has("urls")) {
                    val urls = entities.optJSONArray("urls")
                    for (i in 0 until urls.length()) {
                        val urlObject = urls[i] as JSONObject
                        val urlsModel = TwitterUrl()

                        if (urlObject.has("display_url")) {
                            urlsModel.display_url = urlObject.optString("display_url")
                        }
                        if (urlObject.has("expanded_url")) {
                            urlsModel.expanded_url = urlObject.optString("expanded_url")
                        }
                        if (urlObject.has("url")) {
                            urlsModel.url = urlObject.optString("url")
                        }

                        quote.urls.add(urlsModel)

                    }

                }

            }

            if (postObject.has("extended_entities")) {

                val extendedEntities = postObject.optJSONObject("extended_entities")

                if (extendedEntities.has("media")) {
                    val mediaArray = extendedEntities.optJSONArray("media")
                    for (i in 0 until mediaArray.length()) {
                        val mediaObject = mediaArray[i] as JSONObject

                        if (mediaObject.has("type")) {
                            val mediaType  = mediaObject.optString("type")
                            // Types other than photo, video and animated_gif add nothing to media,
                            // but their url is still cut from the text below.
                            when (mediaType) {
                                "photo" -> {
                                    if (mediaObject.has("media_url_https")) {
                                       quote.media.add(SocialMedia(mediaObject.optString("media_url_https"), type = MediaTypes.EXTERNAL_URL))
                                    }
                                }
                                "video" -> {
                                    if (mediaObject.has("video_info")) {

                                        val videoInfo = mediaObject.optJSONObject("video_info")

                                        if (videoInfo.has("variants")) {

                                            val variantsArray = videoInfo.optJSONArray("variants")

                                            // Only the first variant is used; its url becomes the
                                            // video, and an empty variants array adds no media.
                                            if (variantsArray.length() > 0) {

                                                val variantsObject =  variantsArray[0] as JSONObject

                                                if (variantsObject.has("url")) {
                                                    quote.media.add(SocialMedia(variantsObject.optString("url"), type = MediaTypes.VIDEO))
                                                }

                                            }

                                        }

                                    }
                                }
                                "animated_gif" -> {
                                    if (mediaObject.has("video_info")) {

                                        val videoInfo = mediaObject.optJSONObject("video_info")

                                        if (videoInfo.has("variants")) {

                                            val variantsArray = videoInfo.optJSONArray("variants")

                                            if (variantsArray.length() > 0) {

                                                val variantsObject =  variantsArray[0] as JSONObject

                                                if (variantsObject.has("url")) {
                                                    quote.media.add(SocialMedia(variantsObject.optString("url"), type = MediaTypes.VIDEO_GIF))
                                                }

                                            }

                                        }

                                    }
                                }
                            }
                        }

                        // The media link is cut from the text after full_text has been set,
                        // whatever the media type, so the text does not end with a bare media
                        // link.
                        if (mediaObject.has("url")) {
                            quote.full_text = quote.full_text.replace(mediaObject.optString("url"),"").trimEnd()
                        }

                    }
                }
            }

            if (postObject.has("quoted_status_permalink")) {
                val quotedStatusUrlObj =  postObject.optJSONObject("quoted_status_permalink")
                if(quotedStatusUrlObj.has("url")){
                    quote.quoted_status_permalink_url = quotedStatusUrlObj.optString("url")
                }
            }

            // Show shortened links by their display form; drop direct-message links and the quoted tweet's own link
            for (twitterUrl in quote.urls) {

                // A link whose expanded form carries recipient_id= is removed from the text, and
                // trimEnd drops the whitespace it leaves at the end.
                if (twitterUrl.expanded_url.contains("recipient_id=")) {
                    quote.full_text =
                        quote.full_text.replace(twitterUrl.url, "").trimEnd()
                } else {

                    // The quoted tweet's own link is removed rather than shown, but only when a
                    // permalink was found, so an empty permalink never matches.
                    if (quote.quoted_status_permalink_url.isNotEmpty() && quote.quoted_status_permalink_url.equals(twitterUrl.url)) {

                        quote.full_text = quote.full_text.replace(twitterUrl.url,"").trimEnd()

                    } else {

                        // The short link is swapped for its display form, e.g. a t.co link becomes
                        // the shorter readable address from display_url.
                        quote.full_text =
                            quote.full_text.replace(twitterUrl.url, twitterUrl.display_url)

                    }

                }
            }


            // The user is set only when "user" is present; otherwise the Quote keeps the User it
            // was built with.
            if (postObject.has("user")) {
                val user = User()
                val userObject = postObject.optJSONObject("user")
                if (userObject.has("profile_image_url_https")) {
                    user.profile_image_url_https = userObject.optString("profile_image_url_https")
                }
                if (userObject.has("screen_name")) {
                    user.screen_name = userObject.optString("screen_name")
                }
                if (userObject.has("name")) {
                    user.name = userObject.optString("name")
                }
                if (userObject.has("verified")) {
                    user.verified = userObject.optBoolean("verified", false)
                }
                if (userObject.has("created_at")) {
                    user.created_at = userObject.optString("created_at")
                }
                if (userObject.has("description")) {
                    user.description = userObject.optString("description")
                }
                if (userObject.has("favourites_count")) {
                    user.favourites_count = userObject.optString("favourites_count")
                }
                if (userObject.has("followers_count")) {
                    user.followers_count = userObject.optString("followers_count")
                }
                if (userObject.has("friends_count")) {
                    user.friends_count = userObject.optString("friends_count")
                }
                if (userObject.has("listed_count")) {
                    user.listed_count = userObject.optString("listed_count")
                }
                if (userObject.has("statuses_count")) {
                    user.statuses_count = userObject.optString("statuses_count")
                }
                if (userObject.has("profile_background_image_url_https")) {
                    user.profile_background_image_url_https =
                        userObject.optString("profile_background_image_url_https")
                }
                if (userObject.has("time_zone")) {
                    user.time_zone = userObject.optString("time_zone")
                }
                if (userObject.has("location")) {
                    user.location = userObject.optString("location")
                }
                if (userObject.has("url")) {
                    user.url = userObject.optString("url")
                }

                if (userObject.has("id")) {
                    user.id = userObject.optString("id")
                }

                if (userObject.has("following")) {
                    user.following = userObject.optString("following")
                }


                quote.user = user

            }

        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }

        // The returned Quote is never null, even when parsing stopped early.
        return quote
    }
}
