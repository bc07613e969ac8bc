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
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import org.json.JSONObject

/**
 * This class holds no state, so one instance can parse any number of responses.
 */
class TwitterParsers() {


    // Reads tweet replies from the JSON response and stores the paging cursor on the presenter.
    fun getTwitterReplies(jsonData: String?, presenter: PostDetailPresenterImpl): TwitterReply {
        // This object is returned on every path, including null or empty input and parse errors,
        // so callers always get a non-null result, possibly with no replies.
        var TwitterReply = TwitterReply()
        try {

            // A null or empty string skips parsing and yields an empty result. Malformed JSON
            // throws inside the try and ends the same way.
            if (jsonData!= null && jsonData.length > 0) {
            var Jsonobject = JSONObject(jsonData)
            if (Jsonobject.has("data")) {
                var mContent = Jsonobject.optJSONObject("data")
                    // If "data" holds something other than an object, optJSONObject returns null
                    // and this call throws; the catch below then returns the still-empty result.
                    // The same holds for each nested lookup in this chain.
                    if (mContent.has("response")) {
                        var mCommentResponse = mContent.optJSONObject("response");
                            if (mCommentResponse.has("comments")) {
                                var mCommentData = mCommentResponse.optJSONObject("comments");

                                    if (mCommentData.has("cursor")) {
                                        // The cursor object is stored as its JSON text. It is set
                                        // before any reply is read, so it stays set even if a
                                        // later reply fails to parse. When the key is absent, the
                                        // presenter's cursor is not touched here.
                                        presenter.setCursor( mCommentData.optJSONObject("cursor").toString())
                                    }

                                    if (mCommentData.has("response")) {
                                        var commentsArray = mCommentData.optJSONArray("response");
                                            for (i in 0 until commentsArray.length()) {
                                                    // JSON null entries are skipped. Any other
                                                    // non-object entry fails the cast, which ends
                                                    // parsing with the replies read so far.
                                                    if (commentsArray.get(i) != JSONObject.NULL) {
                                                            var mPostData = commentsArray.get(i) as JSONObject
                                                            var mPost = Post();
                                                            // The date is kept as the raw string from the
                                                            // response; no date parsing happens here.
                                                            if (mPostData.has("created_at")) {
                                                                mPost.created_at = mPostData.optString("created_at")
                                                            }

                                                            // Counts are kept as strings, so a numeric 12 is
                                                            // stored as "12". The same applies to retweet_count
                                                            // and the user counts below.
                                                            if (mPostData.has("favorite_count")) {
                                                                mPost.favorite_count = mPostData.optString("favorite_count")
                                                            }

                                                            if (mPostData.has("favorited")) {
                                                                // optBoolean gives false for a value that is neither
                                                                // a boolean nor a "true"/"false" string.
                                                                mPost.favorited = mPostData.optBoolean("favorited", false)
                                                            }

                                                            if (mPostData.has("full_text")) {
                                                                // Newlines become <br/> first because Html.fromHtml
                                                                // treats a raw newline as plain whitespace and would
                                                                // merge lines. After that, entities such as &amp;
                                                                // are decoded to plain characters. Flag 0 selects
                                                                // the legacy HTML mode.
                                                                mPost.full_text =
                                                                    Html.fromHtml(
                                                                        mPostData.optString(
                                                                            "full_text"
                                                                        ).replace("\n", "<br/>"), 0
                                                                    ).toString()
                                                            }

                                                            // This fallback is used only when full_text was
                                                            // missing or decoded to an empty string. The text is
                                                            // taken as is, without the HTML decoding applied to
                                                            // full_text.
                                                            if (mPostData.has("text") && mPost.full_text.length==0) {
                                                                mPost.full_text =
                                                                    mPostData.optString(
                                                                        "text")
                                                            }

                                                            if (mPostData.has("id")) {
                                                                mPost.id =
                                                                    mPostData.optString("id")
                                                            }

                                                            if (mPostData.has("in_reply_to_screen_name")) {
                                                                mPost.in_reply_to_screen_name =
                                                                    mPostData.optString("in_reply_to_screen_name")
                                                            }

                                                            if (mPostData.has("in_reply_to_status_id")) {
                                                              // optString always returns a String, so only the
                                                              // comparison with the text "null" can fail here. A
                                                              // JSON null comes back as "null" and is stored as an
                                                              // empty string. Any other value, including a number,
                                                              // is kept as its text.
                                                              if (mPostData.optString("in_reply_to_status_id")!=JSONObject.NULL && mPostData.optString("in_reply_to_status_id")!=null &&  mPostData.optString("in_reply_to_status_id")!="null"){
                                                                  mPost.in_reply_to_status_id =
                                                                      mPostData.optString("in_reply_to_status_id")
                                                              }else{
                                                                  mPost.in_reply_to_status_id =""
                                                              }
                                                            }

                                                            // Unlike the status id above, this value gets no
                                                            // null check, so a JSON null is stored as the text
                                                            // "null".
                                                            if (mPostData.has("in_reply_to_user_id")) {
                                                                mPost.in_reply_to_user_id =
                                                                    mPostData.optString("in_reply_to_user_id")
                                                            }

                                                            if (mPostData.has("is_quote_status")) {
                                                                mPost.is_quote_status =
                                                                    mPostData.optBoolean(
                                                                        "is_quote_status",
                                                                        false
                                                                    )
                                                            }

                                                            // The nested quoted tweet is passed to
                                                            // getTwitterQuote as a JSON object. If the value is
                                                            // not an object, null is passed instead.
                                                            if (mPostData.has("quoted_status")) {
                                                                var mQuoteObjData = mPostData.optJSONObject("quoted_status")
                                                                mPost.quoted_status = getTwitterQuote(mQuoteObjData);

                                                            }

                                                            if (mPostData.has("lang")) {
                                                                mPost.lang =
                                                                    mPostData.optString("lang")
                                                            }

                                                            // Place is stored as the JSON text of its value, and
                                                            // a JSON null becomes the text "null".
                                                            if (mPostData.has("place")) {
                                                                mPost.place =
                                                                    mPostData.optString("place")
                                                            }

                                                            if (mPostData.has("retweet_count")) {
                                                                mPost.retweet_count =
                                                                    mPostData.optString("retweet_count")
                                                            }

                                                            if (mPostData.has("retweeted")) {
                                                                mPost.retweeted =
                                                                    mPostData.optBoolean(
                                                                        "retweeted",
                                                                        false
                                                                    )
                                                            }

                                                            // Source is kept as raw text, without the HTML
                                                            // decoding used for full_text.
                                                            if (mPostData.has("source")) {
                                                                mPost.source =
                                                                    mPostData.optString("source")
                                                            }

                                                            if (mPostData.has("entities")) {
                                                                var entityobj =
                                                                    mPostData.optJSONObject("entities")

                                                                    if (entityobj.has("user_mentions")) {
                                                                        var mentionArray =
                                                                            entityobj.optJSONArray(
                                                                                "user_mentions"
                                                                            )

                                                                        // Every mention entry must be a JSON object. A
                                                                        // non-object entry throws and ends parsing before
                                                                        // this reply is added.
                                                                        for (j in 0 until mentionArray.length()) {

                                                                            var mInstaMentionObj =
                                                                                mentionArray.get(j) as JSONObject
                                                                            var mMentionObj =
                                                                                Mention()


                                                                            if (mInstaMentionObj.has(
                                                                                    "id"
                                                                                )
                                                                            ) {
                                                                                mMentionObj.id =
                                                                                    mInstaMentionObj.optString(
                                                                                        "id"
                                                                                    )
                                                                            }

                                                                            if (mInstaMentionObj.has(
                                                                                    "name"
                                                                                )
                                                                            ) {
                                                                                mMentionObj.name =
                                                                                    mInstaMentionObj.optString(
                                                                                        "name"
                                                                                    )
                                                                            }

                                                                            if (mInstaMentionObj.has(
                                                                                    "screen_name"
                                                                                )
                                                                            ) {
                                                                                mMentionObj.screen_name =
                                                                                    mInstaMentionObj.optString(
                                                                                        "screen_name"
                                                                                    )
                                                                            }


                                                                            mPost.mentions.add(
                                                                                mMentionObj
                                                                            )

                                                                        }


                                                                    }

                                                                    if (entityobj.has("urls")) {
                                                                        var mUrlsObj =
                                                                            entityobj.optJSONArray(
                                                                                "urls"
                                                                            )

                                                                        // These entries feed the short-url replacement that
                                                                        // runs after the media step. Like mentions, each
                                                                        // entry must be a JSON object or parsing stops.
                                                                        for (j in 0 until mUrlsObj.length()) {
                                                                            var mUrlData =
                                                                                mUrlsObj.get(j) as JSONObject

                                                                            var instaURL =
                                                                                TwitterUrl()

                                                                            if (mUrlData.has("display_url")) {
                                                                                instaURL.display_url =
                                                                                    mUrlData.optString(
                                                                                        "display_url"
                                                                                    )
                                                                            }

                                                                            if (mUrlData.has("expanded_url")) {
                                                                                instaURL.expanded_url =
                                                                                    mUrlData.optString(
                                                                                        "expanded_url"
                                                                                    )
                                                                            }

                                                                            if (mUrlData.has("url")) {
                                                                                instaURL.url =
                                                                                    mUrlData.optString(
                                                                                        "url"
                                                                                    )
                                                                            }

                                                                            mPost.urls.add(
                                                                                instaURL
                                                                            )

                                                                        }


                                                                    }

                                                            }

                                                            if (mPostData.has("extended_entities")) {
                                                                var mExEntityObj =
                                                                    mPostData.optJSONObject("extended_entities")

                                                                if (mExEntityObj.has("media")) {
                                                                    val mediaArray =
                                                                        mExEntityObj.optJSONArray("media")

                                                                    for (j in 0 until mediaArray.length()) {


                                                                        var mMediaObj =
                                                                            mediaArray.get(j)
                                                                                    as JSONObject

                                                                        if (mMediaObj.has("type")) {


                                                                            // Only photo, video and animated_gif produce media
                                                                            // entries. Any other type is skipped, though its url
                                                                            // is still removed from the text below.
                                                                            when (mMediaObj.optString("type")) {

                                                                                "photo" -> {
                                                                                    if (mMediaObj.has(
                                                                                            "media_url_https"
                                                                                        )
                                                                                    ) {

                                                                                        // Photos use media_url_https and are typed as
                                                                                        // external URLs.
                                                                                        mPost.media.add(
                                                                                            SocialMedia(
                                                                                                mMediaObj.optString(
                                                                                                    "media_url_https"
                                                                                                ),
                                                                                                _type = MediaTypes.EXTERNAL_URL!!
                                                                                            )
                                                                                        )


                                                                                    }
                                                                                }

                                                                                "video" -> {
                                                                                    if (mMediaObj.has(
                                                                                            "video_info"
                                                                                        )
                                                                                    ) {

                                                                                        var mVideoObj =
                                                                                            mMediaObj.optJSONObject(
                                                                                                "video_info"
                                                                                            )

                                                                                        if (mVideoObj.has(
                                                                                                "variants"
                                                                                            )
                                                                                        ) {
                                                                                            var mVariantArray =
                                                                                                mVideoObj.optJSONArray(
                                                                                                    "variants"
                                                                                                )

                                                                                            // Only the first variant is used, with no choice by
                                                                                            // bitrate or content type, so the order the server
                                                                                            // sends decides which file plays. An empty variants
                                                                                            // array adds nothing for this item.
                                                                                            if (mVariantArray.length() > 0 ){

                                                                                                var mvariant =
                                                                                                    mVariantArray.get(
                                                                                                        0
                                                                                                    ) as JSONObject


                                                                                                if (mvariant.has(
                                                                                                        "url"
                                                                                                    )
                                                                                                ) {
                                                                                                    mPost.media.add(
                                                                                                        SocialMedia(mvariant.optString(
                                                                                                                "url"
                                                                                                            ),
                                                                                                            _type = MediaTypes.VIDEO,
                                                                                                            thumbnail = mMediaObj.optString("media_url_https"),
                                                                                                        )
                                                                                                    )


                                                                                                }

                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }


                                                                                "animated_gif" -> {
                                                                                    if (mMediaObj.has(
                                                                                            "video_info"
                                                                                        )
                                                                                    ) {

                                                                                        var mVideoObj =
                                                                                            mMediaObj.optJSONObject(
                                                                                                "video_info"
                                                                                            )

                                                                                        if (mVideoObj.has(
                                                                                                "variants"
                                                                                            )
                                                                                        ) {
                                                                                            var mVariantArray =
                                                                                                mVideoObj.optJSONArray(
                                                                                                    "variants"
                                                                                                )

                                                                                            if (mVariantArray.length() > 0) {

                                                                                                var mvariant =
                                                                                                    mVariantArray.get(
                                                                                                        0
                                                                                                    ) as JSONObject


                                                                                                if (mvariant.has(
                                                                                                        "url"
                                                                                                    )
                                                                                                ) {

                                                                                                    // Animated GIFs also take the first variant, but
                                                                                                    // they get no thumbnail.
                                                                                                    mPost.media.add(
                                                                                                        SocialMedia(
                                                                                                            url = mvariant.optString(
                                                                                                                "url"
                                                                                                            ),
                                                                                                            _type = MediaTypes.VIDEO_GIF,
                                                                                                        )
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                    }


                                                                                }


                                                                                else -> {

                                                                                }

                                                                            }

                                                                        }


                                                                        // This runs for every media item whatever its type,
                                                                        // and it needs full_text to be set already, so it
                                                                        // must stay after the full_text and text steps. The
                                                                        // media link is cut out rather than replaced, and
                                                                        // trailing whitespace is trimmed: "hello u" with
                                                                        // media url "u" becomes "hello". Items that share
                                                                        // the same url make later passes a no-op.
                                                                        if (mMediaObj.has("url")) {

                                                                            mPost.full_text =
                                                                                mPost.full_text.replace(
                                                                                    mMediaObj.optString(
                                                                                        "url"
                                                                                    ), ""
                                                                                ).trimEnd()

                                                                        }

                                                                    }

                                                                }


                                                            }

                                                            // The user is built only when the "user" key exists.
                                                            // Otherwise mPost.user keeps whatever Post sets by
                                                            // default.
                                                            if (mPostData.has("user")) {
                                                                var mUserObj =
                                                                    mPostData.optJSONObject("user")
                                                                var mUser = User();

                                                                if (mUserObj.has("profile_image_url_https")) {
                                                                    mUser.profile_image_url_https =
                                                                        mUserObj.optString(
                                                                            "profile_image_url_https"
                                                                        )
                                                                }

                                                                if (mUserObj.has("screen_name")) {
                                                                    mUser.screen_name =
                                                                        mUserObj.optString("screen_name")
                                                                }

                                                                if (mUserObj.has("name")) {
                                                                    mUser.name =
                                                                        mUserObj.optString("name")
                                                                }

                                                                if (mUserObj.has("verified")) {
                                                                    mUser.verified =
                                                                        mUserObj.optBoolean(
                                                                            "verified",
                                                                            false
                                                                        )
                                                                }

                                                                if (mUserObj.has("created_at")) {
                                                                    mUser.created_at =
                                                                        mUserObj.optString("created_at")
                                                                }

                                                                if (mUserObj.has("description")) {
                                                                    mUser.description =
                                                                        mUserObj.optString("description")
                                                                }

                                                                if (mUserObj.has("favourites_count")) {
                                                                    mUser.favourites_count =
                                                                        mUserObj.optString("favourites_count")
                                                                }

                                                                if (mUserObj.has("followers_count")) {
                                                                    mUser.followers_count =
                                                                        mUserObj.optString("followers_count")
                                                                }

                                                                if (mUserObj.has("friends_count")) {
                                                                    mUser.friends_count =
                                                                        mUserObj.optString("friends_count")
                                                                }

                                                                if (mUserObj.has("listed_count")) {
                                                                    mUser.listed_count =
                                                                        mUserObj.optString("listed_count")
                                                                }

                                                                if (mUserObj.has("statuses_count")) {
                                                                    mUser.statuses_count =
                                                                        mUserObj.optString("statuses_count")
                                                                }

                                                                if (mUserObj.has("profile_background_image_url_https")) {
                                                                    mUser.profile_background_image_url_https =
                                                                        mUserObj.optString("profile_background_image_url_https")
                                                                }


                                                                if (mUserObj.has("time_zone")) {
                                                                    mUser.time_zone =
                                                                        mUserObj.optString("time_zone")
                                                                }

                                                                if (mUserObj.has("location")) {
                                                                    mUser.location =
                                                                        mUserObj.optString("location")
                                                                }

                                                                if (mUserObj.has("url")) {
                                                                    mUser.url =
                                                                        mUserObj.optString("url")
                                                                }

                                                                if (mUserObj.has("id")) {
                                                                    mUser.id =
                                                                        mUserObj.optString("id")
                                                                }

                                                                if (mUserObj.has("following")) {
                                                                    // Following is read as a string, so a JSON true is
                                                                    // stored as "true".
                                                                    mUser.following =
                                                                        mUserObj.optString("following")
                                                                }


                                                                mPost.user = mUser
                                                            }



                                                            // When the retweeted status carries a user id, its
                                                            // text replaces the reply's own text, but only if
                                                            // that text is non-empty; otherwise the reply keeps
                                                            // its own. This method does not assign
                                                            // retweeted_status, so the value comes from Post
                                                            // itself.
                                                            if (mPost.retweeted_status.user.id.length > 0){

                                                                mPost.full_text = if (mPost.retweeted_status.full_text.length > 0) mPost.retweeted_status.full_text  else mPost.full_text
                                                            }

                                                            // Each short url is swapped for its display_url.
                                                            // This runs after media links were removed and after
                                                            // the retweet text swap, so links in swapped-in text
                                                            // are rewritten too. For example, an entry with url
                                                            // "u1" and display_url "d1" turns "see u1" into "see
                                                            // d1". The loop variable i here shadows the outer
                                                            // index.
                                                            for (i in mPost.urls){

                                                                mPost.full_text =  mPost.full_text.replace(i.url,i.display_url)


                                                            }

                                                            // Replies keep the order of the response array. A
                                                            // reply is added only after all its fields were
                                                            // read, so a reply that throws part way is never
                                                            // included.
                                                            TwitterReply.replies.add(mPost)

                                                    }
                                            }
                                    }

                            }

                    }


            }
        }

        } catch (e: Exception) {

           MLog.e("PARSER ERROR",e.toString())
           // parsing stops at the first error; replies read so far are returned without a POST_TYPE
           return TwitterReply
        }

        // This is kept in its own try so that a failure while tagging cannot discard the replies
        // already parsed. A reply counts as MEDIA when at least one photo, video or GIF was added,
        // otherwise as STATUS.
        try {
            if (!TwitterReply.replies.isNullOrEmpty()){
                for (reply in TwitterReply.replies){
                    if (!reply.media.isNullOrEmpty()){
                        reply.POST_TYPE = "MEDIA"
                    }
                    else {
                        reply.POST_TYPE="STATUS"
                    }
                }
            }
        } catch (e:java.lang.Exception) {
            MLog.e("PARSER ERROR",e.toString())
        }

        return TwitterReply;
    }


}
