package com.zoho.zohosocial.common.data.socialnetworksdata

import android.text.Html

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPostsPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterlikes.TwitterLikesPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.presenter.twittertweets.TwitterTweetsPresenterImpl

import org.json.JSONArray
import org.json.JSONObject

object TwitterParsers {
    /**
     * Turns one feed response into rows for the list. The presenter's runtime type decides where
     * the paging cursor goes. Any other presenter type gets no cursor update. Parse errors are
     * swallowed, so a malformed response yields a partial or empty list rather than an exception.
     */
    fun getTwitterPost(jsonData: String?, presenter: Any?) : ArrayList<ViewModel>{
        val viewModelList= ArrayList<ViewModel>()
        val twitterPost = TwitterPost()
        try {
            var cursorkey:String? = null
            val parentJsonObject = JSONObject(jsonData)

            if (parentJsonObject.has("activityJson")) {
                twitterPost.activityJson = parentJsonObject.optJSONObject("activityJson")
            }
            if (parentJsonObject.has("authorJson")) {
                twitterPost.authorJson = parentJsonObject.optJSONObject("authorJson")
            }

            // "cursor" wins when both keys are present. A null key means the presenter is told
            // there are no more pages.
            if (parentJsonObject.has("cursor")) {
                cursorkey = "cursor"
            }
            else if (parentJsonObject.has("paging")) {
                cursorkey = "paging"
            }
            when (presenter) {
                is PublishedPostsPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.updateCursor(null)
                    else {
                        // Only this presenter takes the cursor as an object. optJSONObject gives
                        // null when the value is a string, so a string cursor reaches it as null.
                        twitterPost.cursor = parentJsonObject.optJSONObject(cursorkey)
                        presenter.updateCursor(twitterPost.cursor)
                    }

                }
                is MonitorHandlerPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.updateCursor(null)
                    else {
                        // optString on an object value yields its JSON text, so these presenters
                        // always receive a string whatever the cursor's shape.
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.updateCursor(twitterPost.cursorString)
                    }

                }
                is MonitorSavePresenterImpl -> {
                    if (cursorkey == null)
                        presenter.updateCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.updateCursor(twitterPost.cursorString)
                    }
                }
                is HashtagPostsPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.setCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.setCursor(twitterPost.cursorString)
                    }
                }
                is TwitterTweetsPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.getView().updateCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.getView().updateCursor(twitterPost.cursorString)
                    }
                }
                is TwitterLikesPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.getView().updateCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.getView().updateCursor(twitterPost.cursorString)
                    }
                }

            }


            if (parentJsonObject.has("handle_id")) {
                twitterPost.handle_id = parentJsonObject.optString("handle_id")
            }
            if (parentJsonObject.has("handle_image")) {
                twitterPost.handle_image = parentJsonObject.optString("handle_image")
            }
            if (parentJsonObject.has("handle_screen_name")) {
                twitterPost.handle_screen_name = parentJsonObject.optString("handle_screen_name")
            }
            if (parentJsonObject.has("isTwPageMapped")) {
                twitterPost.twPageMapped = parentJsonObject.optString("isTwPageMapped")
            }
            if (parentJsonObject.has("target")) {
                twitterPost.target = parentJsonObject.optString("target")
            }

            // The cursor has already been pushed to the presenter, so a response without "data"
            // still updates paging but shows nothing.
            if (!parentJsonObject.has("data")) {
                return viewModelList
            } else {
                val dataObject = parentJsonObject.opt("data")
                if (dataObject is JSONArray) {
                    for (index in 0 until dataObject.length()) {
                        // JSON nulls in the array are skipped. Any other non-object element fails
                        // the cast and ends parsing at that index.
                        if (dataObject.get(index) == JSONObject.NULL) {
                            continue
                        }
                        twitterPost.posts.add(parsePost(dataObject.get(index) as JSONObject))
                    }
                } else if (dataObject is JSONObject) {
                    // When "data" is an object, its handle fields override the top-level ones read
                    // above.
                    if (dataObject.has("handle_id")) {
                        twitterPost.handle_id = dataObject.optString("handle_id")
                    }
                    if (dataObject.has("handle_image")) {
                        twitterPost.handle_image = dataObject.optString("handle_image")
                    }
                    if (dataObject.has("handle_screen_name")) {
                        twitterPost.handle_screen_name = dataObject.optString("handle_screen_name")
                    }
                    if (dataObject.has("isTwPageMapped")) {
                        twitterPost.twPageMapped = dataObject.optString("isTwPageMapped")
                    }
                    if (dataObject.has("target")) {
                        twitterPost.target = dataObject.optString("target")
                    }
                    if (dataObject.has("response")){
                        // optJSONArray gives null when "response" is not an array, and the length
                        // call then throws into the outer catch.
                        val responeArray= dataObject.optJSONArray("response")
                        for (i in 0 until responeArray.length()){
                            if (responeArray.get(i) == JSONObject.NULL) {
                                continue
                            }
                            twitterPost.posts.add(parsePost(responeArray.get(i) as JSONObject))
                        }
                    }
                } else {
                    // A "data" that is a string, number or null produces an empty list.
                    return viewModelList
                }
            }
        } catch (exception: Exception) {
            // A parse error stops parsing; the posts read so far are still returned
        }
        try {
            if (twitterPost.posts.isNotEmpty()){
                for (post in twitterPost.posts){
                    if (post.media.isNotEmpty()){
                        // A post counts as media when at least one photo, video or GIF parsed with
                        // a usable URL. Media of other types, or items without a URL, leave it as
                        // "x".
                        post.POST_TYPE = "MEDIA"
                        val postModel = PostModel(NetworkObject.TWITTER_USER, twitterPost = post)
                        val viewModel = ViewModel(ViewModel.TWITTER,postModel)
                        viewModelList.add(viewModel)
                    }else{
                        post.POST_TYPE = "x"
                        val postModel = PostModel(NetworkObject.TWITTER_USER, twitterPost = post)
                        val viewModel = ViewModel(ViewModel.TWITTER,postModel)
                        viewModelList.add(viewModel)
                    }

                }
            }
        }catch (e:Exception){
            // A failure here keeps the rows already added to the list.
            MLog.e("PARSER ERROR",e.toString())
        }


        return viewModelList
    }

    /**
     * Builds one post from a tweet object. Absent keys leave the model's defaults. Exceptions from
     * a non-object "entities", "user" or array element are not caught here and abort the caller's
     * loop.
     */
    private fun parsePost(postObject: JSONObject): Post {
        val post = Post()
        if (postObject.has("created_at")) {
            post.created_at = postObject.optString("created_at")
        }
        if (postObject.has("favorite_count")) {
            post.favorite_count = postObject.optString("favorite_count")
        }
        if (postObject.has("favorited")) {
            post.favorited = postObject.optBoolean("favorited", false)
        }
        if (postObject.has("full_text")) {
            // Newlines become <br/> first because HTML parsing collapses raw line breaks. Entities
            // such as &amp; are decoded.
            post.full_text =
                Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0).toString()
        }
        // Must follow the full_text read. "text" is only a fallback when full_text is absent or
        // empty, and it is not HTML-decoded.
        if (postObject.has("text") && post.full_text.length==0){
            post.full_text=postObject.optString("text")
        }
        if (postObject.has("id")) {
            post.id = postObject.optString("id")
        }
        if (postObject.has("in_reply_to_screen_name")) {
            post.in_reply_to_screen_name = postObject.optString("in_reply_to_screen_name")
        }
        if (postObject.has("in_reply_to_status_id")) {
            val inReplyStatusId = postObject.optString("in_reply_to_status_id")
            // optString returns the literal "null" for a JSON null, so it is mapped to an empty
            // id.
            if (inReplyStatusId != "null") {
                post.in_reply_to_status_id = inReplyStatusId
            } else {
                post.in_reply_to_status_id = ""
            }
        }
        if (postObject.has("in_reply_to_user_id")) {
            post.in_reply_to_user_id = postObject.optString("in_reply_to_user_id")
        }
        if (postObject.has("is_quote_status")) {
            post.is_quote_status = postObject.optBoolean("is_quote_status", false)
        }
        if (postObject.has("quoted_status")) {
            post.quoted_status = getTwitterQuote(postObject.optJSONObject("quoted_status"))
        }
        if (postObject.has("lang")) {
            post.lang = postObject.optString("lang")
        }
        if (postObject.has("place")) {
            post.place = postObject.optString("place")
        }
        if (postObject.has("retweet_count")) {
            post.retweet_count = postObject.optString("retweet_count")
        }
        if (postObject.has("source")) {
            post.source = postObject.optString("source")
        }

        if (postObject.has("entities")) {
            val entitiesObject = postObject.optJSONObject("entities")
            if (entitiesObject.has("user_mentions")) {
                val userMentionsArray = entitiesObject.optJSONArray("user_mentions")
                for (index in 0 until userMentionsArray.length()) {
                    // Each mention must be an object. A JSON null here throws and drops the whole
                    // post.
                    val userMentionObject = userMentionsArray.get(index) as JSONObject
                    val mention = Mention()
                    if (userMentionObject.has("id")) {
                        mention.id = userMentionObject.optString("id")
                    }
                    if (userMentionObject.has("name")) {
                        mention.name = userMentionObject.optString("name")
                    }
                    if (userMentionObject.has("screen_name")) {
                        mention.screen_name = userMentionObject.optString("screen_name")
                    }
                    post.mentions.add(mention)
                }
            }

            if (entitiesObject.has("urls")) {
                val urlsArray = entitiesObject.optJSONArray("urls")
                for (index in 0 until urlsArray.length()) {
                    val urlObject = urlsArray.get(index) as JSONObject
                    val urls = TwitterUrl()
                    if (urlObject.has("display_url")) {
                        urls.display_url = urlObject.optString("display_url")
                    }
                    if (urlObject.has("expanded_url")) {
                        urls.expanded_url = urlObject.optString("expanded_url")
                    }
                    if (urlObject.has("url")) {
                        urls.url = urlObject.optString("url")
                    }
                    post.urls.add(urls)
                }
            }
        }

        if (postObject.has("extended_entities")) {
            val extendeddEntittiesObject = postObject.optJSONObject("extended_entities")
            if (extendeddEntittiesObject.has("media")) {

                val mediaArray = extendeddEntittiesObject.optJSONArray("media")
                for (index in 0 until mediaArray.length()) {

                    val mediaObject = mediaArray.get(index) as JSONObject
                    val socialMedia = SocialMedia()

                    if (mediaObject.has("type")) {
                        val mediaType = mediaObject.optString("type")
                        when(mediaType){
                            "photo"->{
                                if (mediaObject.has("media_url_https")) {
                                    socialMedia.url = mediaObject.optString("media_url_https")
                                    socialMedia.mediaType = MediaTypes.EXTERNAL_URL
                                    post.media.add(socialMedia)
                                }

                            }
                            "video"->{
                                if (mediaObject.has("video_info")) {
                                    val videoInfoObject = mediaObject.optJSONObject("video_info")

                                    if (videoInfoObject.has("variants")) {

                                        val variantsArray = videoInfoObject.optJSONArray("variants")

                                        // Only the first variant's URL is used, with no choice by
                                        // bitrate or format.
                                        if (variantsArray.length() > 0) {

                                            val zeroIndexObject = variantsArray.get(0) as JSONObject
                                            if (zeroIndexObject.has("url")) {
                                                socialMedia.url = zeroIndexObject.optString("url")
                                                socialMedia.mediaType = MediaTypes.VIDEO
                                                // optString gives "" when the preview is missing, so
                                                // previewUrl can be empty while url is set.
                                                socialMedia.previewUrl =
                                                    mediaObject.optString("media_url_https")
                                                post.media.add(socialMedia)

                                            }
                                        }
                                    }

                                }

                            }
                            "animated_gif"->{
                                if (mediaObject.has("video_info")) {
                                    val videoInfoObject = mediaObject.optJSONObject("video_info")

                                    if (videoInfoObject.has("variants")) {

                                        val variantsArray = videoInfoObject.optJSONArray("variants")

                                        if (variantsArray.length() > 0) {

                                            val zeroIndexObject = variantsArray.get(0) as JSONObject
                                            if (zeroIndexObject.has("url")) {
                                                socialMedia.url = zeroIndexObject.optString("url")
                                                socialMedia.mediaType = MediaTypes.VIDEO_GIF
                                                post.media.add(socialMedia)
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                    if (mediaObject.has("url")) {
                        post.full_text = (post.full_text.replace(mediaObject.optString("url"), "").trimEnd())
                    }

                }
            }
        }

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
            post.user = user
        }

        if (postObject.has("retweeted_status")) {

            // A broken retweet is ignored, but the post is still marked as retweeted below.
            try {
                val retweeetObject = postObject.optJSONObject("retweeted_status")
                post.retweeted_status = getRetweet(retweeetObject)

                // A quote inside the retweeted tweet replaces the wrapper's own quote fields.
                if (post.retweeted_status.is_quote_status) {
                    post.is_quote_status = post.retweeted_status.is_quote_status
                    post.quoted_status = post.retweeted_status.quoted_status
                }

            } catch (exception: Exception) {
            }
            post.retweeted = (true)
        } else {
            post.retweeted = false
        }

        // A non-empty user id on retweeted_status marks a real retweet. The retweeted tweet's own
        // text then replaces the wrapper's text, which also discards the media-link stripping done
        // above.
        if (post.retweeted_status.user.id.isNotEmpty()) {
            post.full_text = (if (post.retweeted_status.full_text.isNotEmpty()) {
                (post.retweeted_status.full_text)

            } else {
                (post.full_text)
            })
        }

        // Read before the URL loop, which needs it to drop the quoted tweet's link.
        if (postObject.has("quoted_status_permalink")) {
            val quotedStatusPermalinkObject = postObject.optJSONObject("quoted_status_permalink")
            if (quotedStatusPermalinkObject.has("url")) {
                post.quoted_status_permalink_url = quotedStatusPermalinkObject.optString("url")
            }
        }

        for (url in post.urls) {
            // && binds tighter than ||, so a "recipient_id=" link is removed even when there is no
            // quote permalink.
            if (url.expanded_url.contains("recipient_id=") || post.quoted_status_permalink_url.isNotEmpty() && post.quoted_status_permalink_url == url.url) {
                post.full_text = post.full_text.replace(url.url, "").trimEnd()
            } else {

                post.full_text = post.full_text.replace(url.url, url.display_url)
            }
        }

        return post
    }


}
