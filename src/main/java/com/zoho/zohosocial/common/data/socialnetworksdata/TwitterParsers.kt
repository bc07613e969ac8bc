/*
 * Converts JSON responses about tweets, retweets, quoted tweets, replies, Twitter users and
 * Twitter lists into the app's model objects, and passes the paging cursor of paged responses to
 * whichever presenter type the caller handed in. Each public entry point catches every exception
 * and returns what it had collected so far, so a caller may get a partial result but never an
 * exception; most failures are logged with MLog under "PARSER ERROR". Every tweet-shaped object is
 * read in the same order: plain fields, entity mentions and short links, extended media (photo,
 * video and animated GIF, taking only the first video variant), the author, and last a rewrite of
 * full_text that removes media links and swaps short links for their display form. parsePost,
 * getTwitterQuote and getRetweet call one another for nested quoted and retweeted statuses, while
 * the reply and single-tweet parsers repeat the same steps inline. The object has no fields, so
 * calls share no state.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.presenter.likes.LikesPresenterImpl
import org.json.JSONObject
import android.text.Html
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail.TwitterReply
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Quote
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Retweet
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.List
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers.TwitterFollowersPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowing.TwitterFollowingPresenterImpl
import java.util.ArrayList

/**
 * This class holds no state, so one instance can parse any number of responses.
 * Turns tweet JSON into the app's TwitterPost model. Parsing failures are logged and never thrown
 * to the caller.
 */
// Parses Twitter users and lists from JSON responses, and updates presenter cursors.
object TwitterParsers {

    // Reads a retweets response into Liked entries and hands the paging cursor to the presenter.
    fun getTwitterRetweets(jsonData: String?, presenter: Any?): ArrayList<Liked> {
        // Collects one Liked per response entry that carries a user object. The list is created
        // outside the try, so whatever was added before a failure is still returned.
        val arrayList = arrayListOf<Liked>()
        try {
            // A malformed string makes the JSONObject constructor throw a JSONException. The catch
            // below logs it, and the caller gets an empty list with no cursor update.
            val twitterretweetobject = JSONObject(jsonData)
            // The cursor is handled before any data is read, so the presenter is updated even when
            // the data part later fails to parse.
            if (twitterretweetobject.has("cursor")) {
                // optJSONObject yields null when "cursor" holds something other than an object,
                // and that null is then what the presenter receives.
                val pagemetaobj = twitterretweetobject.optJSONObject("cursor")
                // Only a LikesPresenterImpl is told about paging. Any other presenter value,
                // including null, is ignored here and the caller handles paging itself.
                if (presenter is LikesPresenterImpl) presenter.updateCursor(pagemetaobj)
            } else {
                // A response without a "cursor" key sends null, so the presenter does not keep the
                // cursor of an earlier page for this response.
                if (presenter is LikesPresenterImpl) presenter.updateCursor(null)
            }
            if (twitterretweetobject.has("data")) {
                // The expected shape is data.response, an array of entries that each hold a user
                // object. If data is not an object, optJSONObject gives null, the has call on the
                // next line throws, and the catch ends parsing.
                val dataObject = twitterretweetobject.optJSONObject("data")

                if (dataObject.has("response")) {
                    val res_array = dataObject.optJSONArray("response")
                    // The inclusive range 0..length-1 covers every index. For an empty array it is
                    // 0..-1, which runs zero times and leaves the list empty.
                    for (i in 0..res_array.length() - 1) {
                        // A JSON null or any entry that is not an object fails this cast. The
                        // exception goes to the catch, which returns the entries gathered before
                        // it.
                        val twitterretweetinnerobject = res_array.get(i) as JSONObject
                        // A fresh Liked is made per entry, so a field missing from one user keeps
                        // the Liked default instead of the previous user's value.
                        val responses = Liked()
                        // Entries without a user object add nothing to the list. For example,
                        // three entries where only the first and third have "user" give a list of
                        // two.
                        if (twitterretweetinnerobject.has("user")) {
                            val userObject = twitterretweetinnerobject.optJSONObject("user")

                            if (userObject.has("id")) {
                                // optString turns a numeric id into its decimal text, so ids are
                                // stored as strings whether the JSON used a number or a string.
                                val id = userObject.optString("id")
                                responses.id = id
                            }

                            if (userObject.has("name")) {
                                val name = userObject.optString("name")
                                responses.name = name
                            }

                            if (userObject.has("url")) {
                                val url = userObject.optString("url")
                                // The profile url goes into link. The HTTPS avatar url goes into
                                // pic below.
                                responses.link = url
                            }

                            if (userObject.has("profile_image_url_https")) {
                                val profile_image_url = userObject.optString("profile_image_url_https")
                                responses.pic = profile_image_url
                            }

                            // An entry is added only inside the user check, after all four user
                            // fields have been copied.
                            arrayList.add(responses)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged and never rethrown. Entries added before the failure stay in the
            // returned list.
            MLog.e("PARSER ERROR", "" + e.toString())
        }
        return arrayList
    }

    /**
     * Reads a post feed response into ViewModel rows and first pushes the response's paging cursor
     * to the presenter. The work is split into two try blocks. The first fills a TwitterPost
     * holder with the cursor, handle fields and posts parsed by parsePost, and any exception in it
     * is swallowed without a log. The second wraps each parsed Post in a TWITTER ViewModel.
     * Because the second block always runs, posts parsed before an error in the first still reach
     * the caller.
     */
    fun getTwitterPost(jsonData: String?, presenter: Any? = null) : ArrayList<ViewModel>{
        // Only this list is returned. The TwitterPost below is a working holder for the cursor,
        // header fields and parsed posts.
        val viewModelList= ArrayList<ViewModel>()
        val twitterPost = TwitterPost()
        try {
            // Holds the name of whichever paging key the response uses, or null when it has
            // neither key.
            var cursorkey:String? = null
            // Invalid JSON throws here. The silent catch then leaves both the holder and the
            // result empty, and no presenter is updated.
            val parentJsonObject = JSONObject(jsonData)

            // Activity and author blocks are kept on the holder as raw JSON objects and are not
            // parsed further in this method.
            if (parentJsonObject.has("activityJson")) {
                twitterPost.activityJson = parentJsonObject.optJSONObject("activityJson")
            }
            if (parentJsonObject.has("authorJson")) {
                twitterPost.authorJson = parentJsonObject.optJSONObject("authorJson")
            }

            // "cursor" is preferred. "paging" is checked only when "cursor" is absent, so a
            // response carrying both keys sends the value under "cursor".
            if (parentJsonObject.has("cursor")) {
                cursorkey = "cursor"
            }
            else if (parentJsonObject.has("paging")) {
                cursorkey = "paging"
            }
            // Each presenter type takes the cursor in its own form. A presenter of any other type,
            // or null, gets no cursor update at all.
            when (presenter) {
                is PublishedPostsPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.updateCursor(null)
                    else {
                        // PublishedPostsPresenterImpl is the only branch that receives the cursor
                        // as a JSONObject. If the key holds a plain string, optJSONObject gives
                        // null and null is sent on.
                        twitterPost.cursor = parentJsonObject.optJSONObject(cursorkey)
                        presenter.updateCursor(twitterPost.cursor)
                    }

                }
                is MonitorHandlerPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.updateCursor(null)
                    else {
                        // optString returns a string value unchanged and renders an object as its
                        // JSON text, so the monitor, hashtag and profile presenters all get the
                        // cursor as a string.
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
                        // HashtagPostsPresenterImpl takes the cursor as a property instead of
                        // through an update method, so it is assigned directly.
                        presenter.cursor = null
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.cursor = twitterPost.cursorString
                    }
                }
                is TwitterTweetsPresenterImpl -> {
                    if (cursorkey == null)
                        // The profile tweet and like presenters pass the cursor on to their view
                        // instead of keeping it themselves.
                        presenter.view.updateCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.view.updateCursor(twitterPost.cursorString)
                    }
                }
                is TwitterLikesPresenterImpl -> {
                    if (cursorkey == null)
                        presenter.view.updateCursor(null)
                    else {
                        twitterPost.cursorString = parentJsonObject.optString(cursorkey)
                        presenter.view.updateCursor(twitterPost.cursorString)
                    }
                }

            }


            // Top-level header fields are read first. When data is an object carrying the same
            // keys, those inner values overwrite these below.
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
                // The flag is stored as text, so a JSON boolean true becomes the string "true".
                twitterPost.twPageMapped = parentJsonObject.optString("isTwPageMapped")
            }
            if (parentJsonObject.has("target")) {
                twitterPost.target = parentJsonObject.optString("target")
            }

            // Without a data key there is nothing to show. Returning here still leaves the cursor
            // update above in effect.
            if (!parentJsonObject.has("data")) {
                return viewModelList
            } else {
                // opt returns the raw value, so the response can be handled whether data is a
                // plain array of posts or a wrapper object.
                val dataObject = parentJsonObject.opt("data")
                if (dataObject is JSONArray) {
                    // Posts keep the order of the array. JSON nulls are skipped instead of ending
                    // the loop, so an array of post, null, post yields two posts.
                    for (index in 0 until dataObject.length()) {
                        if (dataObject.get(index) == JSONObject.NULL) {
                            continue
                        }
                        // An entry that is not null but is not an object fails the cast. That ends
                        // parsing through the silent catch, and the posts added so far are kept.
                        twitterPost.posts.add(parsePost(dataObject.get(index) as JSONObject))
                    }
                } else if (dataObject is JSONObject) {
                    // In the wrapper form the handle details sit inside data and replace any
                    // top-level values read earlier.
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
                    // In the wrapper form the posts live in data.response and go through parsePost
                    // the same way as the array form, with nulls skipped.
                    if (dataObject.has("response")){
                        val responseArray= dataObject.optJSONArray("response")
                        for (i in 0 until responseArray.length()){
                            if (responseArray.get(i) == JSONObject.NULL) {
                                continue
                            }
                            twitterPost.posts.add(parsePost(responseArray.get(i) as JSONObject))
                        }
                    }
                } else {
                    // A data value of any other type, such as a string or a number, yields an
                    // empty list.
                    return viewModelList
                }
            }
        } catch (exception: Exception) {
            // A parse error stops parsing; the posts read so far are still returned
        }
        // This block runs even after a failure in the first block, so every post parsed up to that
        // point is still turned into a row.
        try {
            if (twitterPost.posts.isNotEmpty()){
                for (post in twitterPost.posts){
                    // Any photo, video or GIF that parsePost collected marks the post as MEDIA,
                    // and everything else gets the marker "x". For example, three posts where only
                    // the second has media come out as x, MEDIA, x.
                    if (post.media.isNotEmpty()){
                        post.POST_TYPE = "MEDIA"
                        // Each row pairs the post with the TWITTER_USER network constant inside a
                        // PostModel and wraps it as the TWITTER view type. Both branches build the
                        // row the same way and differ only in POST_TYPE.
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
            // Only this second block logs; a failure while building rows keeps the rows added
            // before it.
            MLog.e("PARSER ERROR",e.toString())
        }


        // Rows follow the order in which the posts were parsed.
        return viewModelList
    }

    /**
     * Builds one Post from a tweet object in a fixed order: plain fields, entity mentions and
     * short links, extended media, author, retweeted status, quote permalink, and last the rewrite
     * of full_text. The order matters for full_text. Media links are cut first, then the retweet's
     * text may replace the post's own text, and only after that are the post's own short links
     * rewritten. Apart from the retweet step there is no try here, so any other exception passes
     * up to getTwitterPost and ends parsing there.
     */
    private fun parsePost(postObject: JSONObject): Post {
        val post = Post()
        // Every field is copied only when its key exists, so absent keys keep the Post defaults.
        if (postObject.has("created_at")) {
            post.created_at = postObject.optString("created_at")
        }
        if (postObject.has("favorite_count")) {
            // Counts are kept as strings. A JSON number 12 is stored as "12".
            post.favorite_count = postObject.optString("favorite_count")
        }
        if (postObject.has("favorited")) {
            // optBoolean falls back to false when the value cannot be read as a boolean.
            post.favorited = postObject.optBoolean("favorited", false)
        }
        if (postObject.has("full_text")) {
            // Newlines become <br/> first because HTML parsing collapses raw line breaks. Entities
            // such as &amp; are decoded.
            post.full_text =
                Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0).toString()
        }
        // The shorter text field is a fallback. It is used only when full_text was missing or
        // decoded to an empty string.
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
            // For a JSON null, optString returns the four-letter text "null". That text is mapped
            // to an empty string so callers can test the id for emptiness.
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
            // Nested quoted tweets go through getTwitterQuote, which has its own try block. A bad
            // quote therefore gives a partly filled Quote without stopping this post.
            post.quoted_status = getTwitterQuote(postObject.optJSONObject("quoted_status"))
        }
        if (postObject.has("lang")) {
            post.lang = postObject.optString("lang")
        }
        if (postObject.has("place")) {
            // place is stored as text; when it is an object, optString stores its JSON text.
            post.place = postObject.optString("place")
        }
        if (postObject.has("retweet_count")) {
            post.retweet_count = postObject.optString("retweet_count")
        }
        if (postObject.has("source")) {
            post.source = postObject.optString("source")
        }

        if (postObject.has("entities")) {
            // Mentions and short links keep their array order. A non-object item fails its cast,
            // and the exception leaves this method for getTwitterPost's catch.
            val entitiesObject = postObject.optJSONObject("entities")
            if (entitiesObject.has("user_mentions")) {
                val userMentionsArray = entitiesObject.optJSONArray("user_mentions")
                for (index in 0 until userMentionsArray.length()) {
                    val userMentionObject = userMentionsArray.get(index) as JSONObject
                    // One Mention is made per array item. An item lacking id, name or screen_name
                    // is still added, with defaults for those fields.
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
                    // url is the short link exactly as it appears in the text. display_url and
                    // expanded_url are what the rewrite at the end of this method uses to replace
                    // or drop it.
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

        // Media come only from extended_entities. Each item adds at most one media entry, and only
        // when the URL its type needs is present.
        if (postObject.has("extended_entities")) {
            val extendedEntitiesObject = postObject.optJSONObject("extended_entities")
            if (extendedEntitiesObject.has("media")) {

                val mediaArray = extendedEntitiesObject.optJSONArray("media")
                // Items of an unknown type, or without a usable URL, add no media but still go
                // through the link removal at the end of the loop.
                for (index in 0 until mediaArray.length()) {

                    val mediaObject = mediaArray.get(index) as JSONObject
                    val socialMedia = SocialMedia()

                    if (mediaObject.has("type")) {
                        val mediaType = mediaObject.optString("type")
                        when(mediaType){
                            "photo"->{
                                // Photos use the HTTPS image URL directly, tagged as an external
                                // link.
                                if (mediaObject.has("media_url_https")) {
                                    socialMedia.src = mediaObject.optString("media_url_https")
                                    socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                    post.media.add(socialMedia)
                                }

                            }
                            "video"->{
                                if (mediaObject.has("video_info")) {
                                    val videoInfoObject = mediaObject.optJSONObject("video_info")

                                    if (videoInfoObject.has("variants")) {

                                        val variantsArray = videoInfoObject.optJSONArray("variants")

                                        // Only the first variant is used, with no check of its
                                        // format. An empty variants array adds no video.
                                        if (variantsArray.length() > 0) {

                                            val zeroIndexObject = variantsArray.get(0) as JSONObject
                                            if (zeroIndexObject.has("url")) {
                                                socialMedia.src = zeroIndexObject.optString("url")
                                                socialMedia.TYPE = MediaTypes.VIDEO
                                                // Videos also keep the still image URL as their
                                                // thumbnail. optString yields an empty string when
                                                // the item has no such key.
                                                socialMedia.thumbnailSrc =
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
                                                // Animated GIFs take the same first-variant URL as
                                                // videos but get no thumbnail.
                                                socialMedia.src = zeroIndexObject.optString("url")
                                                socialMedia.TYPE = MediaTypes.VIDEO_GIF
                                                post.media.add(socialMedia)
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                    // The media item's own short link is cut from the text and trailing whitespace
                    // trimmed. For example, "Look M" where M is that link becomes "Look". This
                    // happens even when no media entry was added for the item.
                    if (mediaObject.has("url")) {
                        post.full_text = (post.full_text.replace(mediaObject.optString("url"), "").trimEnd())
                    }

                }
            }
        }

        if (postObject.has("user")) {
            // The same author fields are read as in getTwitterQuote and getRetweet. Keys absent
            // from the JSON keep the User defaults.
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
                // following is kept as text, so a JSON boolean true becomes "true".
                user.following = userObject.optString("following")
            }
            post.user = user
        }

        if (postObject.has("retweeted_status")) {

            // The retweet is parsed inside its own try, so a problem there leaves the rest of this
            // post intact. getRetweet also catches and logs its own errors.
            try {
                val retweetObject = postObject.optJSONObject("retweeted_status")
                post.retweeted_status = getRetweet(retweetObject)

                // A retweet of a quoting tweet lifts the quote flag and the quoted tweet onto the
                // outer post, so the outer post reports the same quote as the status it retweets.
                if (post.retweeted_status.is_quote_status) {
                    post.is_quote_status = post.retweeted_status.is_quote_status
                    post.quoted_status = post.retweeted_status.quoted_status
                }

            } catch (exception: Exception) {
            }
            // retweeted is set to true whenever the key is present, even if reading the retweeted
            // status failed.
            post.retweeted = (true)
        } else {
            post.retweeted = false
        }

        // A retweeted status that carries a user id counts as a real retweet. Its text, already
        // cleaned by getRetweet, then replaces this post's text unless that text is empty.
        if (post.retweeted_status.user.id.isNotEmpty()) {
            post.full_text = (if (post.retweeted_status.full_text.isNotEmpty()) {
                (post.retweeted_status.full_text)

            } else {
                (post.full_text)
            })
        }

        if (postObject.has("quoted_status_permalink")) {
            // The quoted tweet's permalink is stored so that the loop below can drop the short
            // link that points to it.
            val quotedStatusPermalinkObject = postObject.optJSONObject("quoted_status_permalink")
            if (quotedStatusPermalinkObject.has("url")) {
                post.quoted_status_permalink_url = quotedStatusPermalinkObject.optString("url")
            }
        }

        // Each of the post's own short links is either cut or swapped for its display form. For
        // example, with text "See A" where A has display form D, the text becomes "See D". If A's
        // expanded_url contains recipient_id= or A equals the quote permalink, the text becomes
        // "See".
        for (url in post.urls) {
            // && binds tighter than ||, so the non-empty permalink match is one whole alternative
            // to the recipient_id= test.
            if (url.expanded_url.contains("recipient_id=") || post.quoted_status_permalink_url.isNotEmpty() && post.quoted_status_permalink_url == url.url) {
                // String.replace swaps every occurrence, so a link that appears twice in the text
                // is removed in both places at once.
                post.full_text = post.full_text.replace(url.url, "").trimEnd()
            } else {

                post.full_text = post.full_text.replace(url.url, url.display_url)
            }
        }

        return post
    }

    // Reads tweet replies from the JSON response and stores the paging cursor on the presenter.
    fun getTwitterReplies(jsonData: String?, presenter: PostDetailPresenterImpl): TwitterReply {
        // Parsed replies collect in replies. The presenter receives only the cursor.
        var twitterReply = TwitterReply()
        try {

            // A null or empty string returns an empty TwitterReply and leaves the presenter's
            // cursor as it was.
            if (jsonData!= null && jsonData.length > 0) {
            var jsonObject = JSONObject(jsonData)
            // Replies sit four levels deep, at data.response.comments.response. A missing level
            // skips the rest, and an empty TwitterReply is returned.
            if (jsonObject.has("data")) {
                var mContent = jsonObject.optJSONObject("data")
                    if (mContent.has("response")) {
                        var mCommentResponse = mContent.optJSONObject("response");
                            if (mCommentResponse.has("comments")) {
                                var mCommentData = mCommentResponse.optJSONObject("comments");

                                    if (mCommentData.has("cursor")) {
                                        // The cursor object is handed over as its JSON text.
                                        // Without a cursor key, the presenter's earlier value is
                                        // left unchanged.
                                        presenter.cursor =  mCommentData.optJSONObject("cursor").toString()
                                    }

                                    if (mCommentData.has("response")) {
                                        var commentsArray = mCommentData.optJSONArray("response");
                                            for (i in 0 until commentsArray.length()) {
                                                    // JSON null entries are skipped instead of ending
                                                    // the loop.
                                                    if (commentsArray.get(i) != JSONObject.NULL) {
                                                            var mPostData = commentsArray.get(i) as JSONObject
                                                            // Each reply is built inline with the same steps as
                                                            // parsePost, but without reading retweeted_status or
                                                            // the quote permalink.
                                                            var mPost = Post();
                                                            if (mPostData.has("created_at")) {
                                                                mPost.created_at = mPostData.optString("created_at")
                                                            }

                                                            if (mPostData.has("favorite_count")) {
                                                                mPost.favorite_count = mPostData.optString("favorite_count")
                                                            }

                                                            if (mPostData.has("favorited")) {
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

                                                            // The text field fills in only when full_text was
                                                            // absent or decoded to nothing.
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
                                                              // A JSON null reaches this check as the text "null"
                                                              // and is stored as an empty id. A real id is kept as
                                                              // its digits.
                                                              if (mPostData.optString("in_reply_to_status_id")!=JSONObject.NULL && mPostData.optString("in_reply_to_status_id")!=null &&  mPostData.optString("in_reply_to_status_id")!="null"){
                                                                  mPost.in_reply_to_status_id =
                                                                      mPostData.optString("in_reply_to_status_id")
                                                              }else{
                                                                  mPost.in_reply_to_status_id =""
                                                              }
                                                            }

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

                                                            // The quoted tweet is parsed by getTwitterQuote,
                                                            // which catches its own errors, so a broken quote
                                                            // does not end the reply loop.
                                                            if (mPostData.has("quoted_status")) {
                                                                var mQuoteObjData = mPostData.optJSONObject("quoted_status")
                                                                mPost.quoted_status = getTwitterQuote(mQuoteObjData);

                                                            }

                                                            if (mPostData.has("lang")) {
                                                                mPost.lang =
                                                                    mPostData.optString("lang")
                                                            }

                                                            if (mPostData.has("place")) {
                                                                mPost.place =
                                                                    mPostData.optString("place")
                                                            }

                                                            if (mPostData.has("retweet_count")) {
                                                                mPost.retweet_count =
                                                                    mPostData.optString("retweet_count")
                                                            }

                                                            // Replies read retweeted straight from the JSON
                                                            // flag, whereas parsePost derives it from the
                                                            // presence of retweeted_status.
                                                            if (mPostData.has("retweeted")) {
                                                                mPost.retweeted =
                                                                    mPostData.optBoolean(
                                                                        "retweeted",
                                                                        false
                                                                    )
                                                            }

                                                            if (mPostData.has("source")) {
                                                                mPost.source =
                                                                    mPostData.optString("source")
                                                            }

                                                            if (mPostData.has("entities")) {
                                                                var entityobj =
                                                                    mPostData.optJSONObject("entities")

                                                                    // Mentions and short links are read in array order.
                                                                    // A non-object item throws, and the outer catch ends
                                                                    // parsing of all replies.
                                                                    if (entityobj.has("user_mentions")) {
                                                                        var mentionArray =
                                                                            entityobj.optJSONArray(
                                                                                "user_mentions"
                                                                            )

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


                                                                            when (mMediaObj.optString("type")) {

                                                                                "photo" -> {
                                                                                    if (mMediaObj.has(
                                                                                            "media_url_https"
                                                                                        )
                                                                                    ) {

                                                                                        // Photo replies are built through the SocialMedia
                                                                                        // constructor, with the image URL as the source and
                                                                                        // the external-link type.
                                                                                        mPost.media.add(
                                                                                            SocialMedia(
                                                                                                mMediaObj.optString(
                                                                                                    "media_url_https"
                                                                                                ),
                                                                                                TYPE = MediaTypes.EXTERNAL_URL!!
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

                                                                                            // Only the first variant counts. An empty array adds
                                                                                            // no video.
                                                                                            if (mVariantArray.length() > 0 ){

                                                                                                var mvariant =
                                                                                                    mVariantArray.get(
                                                                                                        0
                                                                                                    ) as JSONObject


                                                                                                if (mvariant.has(
                                                                                                        "url"
                                                                                                    )
                                                                                                ) {
                                                                                                    // Video replies keep the still image URL as their
                                                                                                    // thumbnail, or an empty string when it is absent.
                                                                                                    mPost.media.add(
                                                                                                        SocialMedia(mvariant.optString(
                                                                                                                "url"
                                                                                                            ),
                                                                                                            TYPE = MediaTypes.VIDEO,
                                                                                                            thumbnailSrc = mMediaObj.optString("media_url_https"),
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

                                                                                                    // GIF replies carry only the variant URL and type,
                                                                                                    // with no thumbnail.
                                                                                                    mPost.media.add(
                                                                                                        SocialMedia(
                                                                                                            src = mvariant.optString(
                                                                                                                "url"
                                                                                                            ),
                                                                                                            TYPE = MediaTypes.VIDEO_GIF,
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


                                                                        // The media item's short link is cut for every item,
                                                                        // whether or not a media entry was added for it.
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
                                                                    mUser.following =
                                                                        mUserObj.optString("following")
                                                                }


                                                                mPost.user = mUser
                                                            }



                                                            // The retweeted status' text wins only when that
                                                            // status has a user id and non-empty text.
                                                            if (mPost.retweeted_status.user.id.length > 0){

                                                                mPost.full_text = if (mPost.retweeted_status.full_text.length > 0) mPost.retweeted_status.full_text  else mPost.full_text
                                                            }

                                                            // Replies always swap short links for their display
                                                            // forms. Unlike parsePost, no link is dropped for
                                                            // recipient_id= or for matching a quote permalink.
                                                            for (i in mPost.urls){

                                                                mPost.full_text =  mPost.full_text.replace(i.url,i.display_url)


                                                            }

                                                            // A reply is appended only once it is fully built,
                                                            // so a failure partway through drops that reply and
                                                            // every later one.
                                                            twitterReply.replies.add(mPost)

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
           return twitterReply
        }

        try {
            // Replies with any media become MEDIA and the rest STATUS. For example, a photo reply
            // followed by a text reply gives MEDIA then STATUS.
            if (!twitterReply.replies.isNullOrEmpty()){
                for (reply in twitterReply.replies){
                    if (!reply.media.isNullOrEmpty()){
                        reply.POST_TYPE = "MEDIA"
                    }
                    else {
                        reply.POST_TYPE="STATUS"
                    }
                }
            }
        } catch (e:java.lang.Exception) {
            // A failure while tagging is logged, and the replies are still returned with whatever
            // tags were set.
            MLog.e("PARSER ERROR",e.toString())
        }

        // This path is reached only when the first block finished without an exception.
        return twitterReply;
    }

    // Parses a replies response into reply posts; on a parse error the error is logged
    // and the replies read so far are returned.
    public fun getTwitterRepliesWithCursor(jsonData: String?): TwitterReply {
        // Replies gather in output, which is returned on every path. It is empty when the string
        // is null or empty, or when data or data.response is missing.
        val output: TwitterReply = TwitterReply()
        try {
            if (jsonData == null || jsonData.length <= 0) return output
            // Invalid JSON throws here. The catch logs it and returns the empty output.
            val jsonObj = JSONObject(jsonData)
            if (!jsonObj.has("data")) return output
            // Here replies sit directly in data.response, one level shallower than in
            // getTwitterReplies, and no cursor is read or passed anywhere.
            val data = jsonObj.optJSONObject("data")
            if (!data.has("response")) return output
            val response = data.optJSONArray("response")
            val resLen = response.length()
            // Replies keep the order of the response array.
            for (j in 0 until resLen) {
                val entry = response.get(j)
                // JSON null entries are skipped. Any other non-object entry fails the cast below
                // and ends parsing through the catch.
                if (entry != JSONObject.NULL) {
                    val postObject = entry as JSONObject
                    // The field steps match getTwitterReplies, written as single-line ifs.
                    val post = Post()
                    if (postObject.has("created_at")) post.created_at = postObject.optString("created_at")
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
                    if (postObject.has("text") && post.full_text.length == 0) post.full_text =
                        postObject.optString("text")
                    if (postObject.has("id")) post.id = postObject.optString("id")
                    if (postObject.has("in_reply_to_screen_name")) post.in_reply_to_screen_name =
                        postObject.optString("in_reply_to_screen_name")
                    // The nested if-else assigns the id as text, or an empty string when optString
                    // reports a JSON null as "null".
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
                        // The quoted tweet goes through getTwitterQuote, which logs and absorbs
                        // its own errors.
                        post.quoted_status = getTwitterQuote(juser)
                    }
                    if (postObject.has("lang")) post.lang = postObject.optString("lang")
                    if (postObject.has("place")) post.place = postObject.optString("place")
                    if (postObject.has("retweet_count")) post.retweet_count =
                        postObject.optString("retweet_count")
                    // retweeted is read from the JSON flag and falls back to false when
                    // unreadable.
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
                                // Media types other than photo, video and animated_gif match no
                                // branch and add nothing.
                                if (medOb.has("type")) when (medOb.optString("type")) {
                                    "photo" -> {
                                        if (medOb.has("media_url_https")) post.media.add(
                                            SocialMedia(
                                                src = medOb.optString("media_url_https"),
                                                TYPE = MediaTypes.EXTERNAL_URL
                                            )
                                        )
                                    }
                                    "video" -> {
                                        if (medOb.has("video_info")) {
                                            val videoInfo = medOb.optJSONObject("video_info")
                                            if (videoInfo.has("variants")) {
                                                val variants = videoInfo.optJSONArray("variants")
                                                if (variants.length() > 0) {
                                                    val variant = variants.get(0) as JSONObject
                                                    // Videos keep the first variant URL plus the still
                                                    // image URL as thumbnail.
                                                    if (variant.has("url")) post.media.add(
                                                        SocialMedia(
                                                            src = variant.optString("url") ?: "",
                                                            TYPE = MediaTypes.VIDEO,
                                                            thumbnailSrc = medOb.optString("media_url_https")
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
                                                            src = variant.optString("url") ?: "",
                                                            TYPE = MediaTypes.VIDEO_GIF
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // The media item's short link is cut from the text, and trailing
                                // whitespace trimmed, for every item that has a url key.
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
                        // The author is read with the same fields as in the other parsers.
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
                    // Each reply is appended only when complete. A failure midway leaves the
                    // earlier replies in output.
                    output.replies.add(post)
                }
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        // The result is also returned after a logged failure, holding the replies completed before
        // it.
        return output
    }

    // Parses a single tweet from its JSON text into a TwitterPost, covering the tweet fields,
    // mentions, URLs, media, the user and the quoted status.
    fun getSingleTweet(jsonData: String?): TwitterPost {
        // Holds at most one post, which is added at the end only if every step succeeded.
        val twitterPostData: TwitterPost = TwitterPost()
        try {
            // There is no empty-string check here. An empty or invalid string throws, is logged,
            // and leaves posts empty.
            val jsonObject = JSONObject(jsonData)
            if (jsonObject.has("data")) {
                // The tweet is the data object itself. A non-object data value gives null, and the
                // first has call on it throws into the catch.
                val postObject: JSONObject = jsonObject.optJSONObject("data")
                val eachPost = Post()
                if (postObject.has("created_at")) {
                    val string = postObject.optString("created_at")
                    eachPost.created_at = string
                }
                if (postObject.has("favorite_count")) {
                    val string = postObject.optString("favorite_count")
                    eachPost.favorite_count = string
                }
                if (postObject.has("favorited")) {
                    eachPost.favorited = postObject.optBoolean("favorited", false)
                }
                // Newlines become <br/> before the HTML decoding, so line breaks survive it.
                if (postObject.has("full_text")) {
                    val string: String =
                        Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0)
                            .toString()
                    eachPost.full_text = string
                }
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
                    // The three-way test stores an empty id when the value is the text "null",
                    // which is how optString renders a JSON null.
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
                    eachPost.is_quote_status = postObject.optBoolean("is_quote_status", false)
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
                    val string = postObject.optString("place")
                    eachPost.place = string
                }
                if (postObject.has("retweet_count")) {
                    val string = postObject.optString("retweet_count")
                    eachPost.retweet_count = string
                }
                if (postObject.has("retweeted")) {
                    // retweeted comes from the JSON flag. No retweeted_status is read for a single
                    // tweet, so its text never replaces this one.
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
                            eachPost.mentions.add(eachMention)
                        }
                    }
                    if (entitiesObj.has("urls")) {
                        val urlsArray: JSONArray = entitiesObj.optJSONArray("urls")
                        for (m in 0 until urlsArray.length()) {
                            val indObj: JSONObject = urlsArray.get(m) as JSONObject
                            val eachUrl = TwitterUrl()
                            if (indObj.has("display_url")) {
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
                // Media items are read from extended_entities in array order.
                if (postObject.has("extended_entities")) {
                    val extendedEntitiesObj = postObject.optJSONObject("extended_entities")
                    if (extendedEntitiesObj.has("media")) {
                        val mediaArray: JSONArray = extendedEntitiesObj.optJSONArray("media")
                        for (m in 0 until mediaArray.length()) {
                            val indObj: JSONObject = mediaArray.get(m) as JSONObject
                            if (indObj.has("type")) {
                                when (indObj.optString("type")) {
                                    "photo" -> {
                                        if (indObj.has("media_url_https")) {
                                            eachPost.media.add(
                                                SocialMedia(
                                                    src = indObj.optString("media_url_https"),
                                                    TYPE = MediaTypes.EXTERNAL_URL
                                                )
                                            )
                                        }
                                    }
                                    "animated_gif" -> {
                                        // animated_gif is checked before video here. The order has
                                        // no effect, because each item matches at most one case.
                                        if (indObj.has("video_info")) {
                                            val videoInfoObj =
                                                indObj.optJSONObject("video_info")
                                            if (videoInfoObj.has("variants")) {
                                                val variantsArray: JSONArray =
                                                    videoInfoObj.optJSONArray("variants")
                                                if (variantsArray.length() > 0) {
                                                    val url: JSONObject = variantsArray.get(0) as JSONObject
                                                    if (url.has("url")) {
                                                        eachPost.media.add(
                                                            SocialMedia(
                                                                src = url.optString("url"),
                                                                TYPE = MediaTypes.VIDEO_GIF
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
                                                    val url: JSONObject = variantsArray.get(0) as JSONObject
                                                    if (url.has("url")) {
                                                        // Single-tweet videos carry only the variant URL and
                                                        // type, with no thumbnail, unlike those built in
                                                        // parsePost.
                                                        eachPost.media.add(
                                                            SocialMedia(
                                                                src = url.optString("url"),
                                                                TYPE = MediaTypes.VIDEO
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
                                eachPost.full_text =
                                    eachPost.full_text.replace(indObj.optString("url"), "").trimEnd()
                            }
                        }
                    }
                }
                if (postObject.has("user")) {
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
                        userModel.following = userobj.optString("following")
                    }
                    // profile_background_color is read only in this parser. The other parsers
                    // leave it at its default.
                    if (userobj.has("profile_background_color")) {
                        userModel.profile_background_color =
                            userobj.optString("profile_background_color")
                    }
                    eachPost.user = userModel
                }
                if (postObject.has("quoted_status_permalink")) {
                    val quotedStatusUrlObj =
                        postObject.optJSONObject("quoted_status_permalink")
                    if (quotedStatusUrlObj.has("url")) {
                        eachPost.quoted_status_permalink_url =
                            quotedStatusUrlObj.optString("url")
                    }
                }

                // Links to direct messages and to the quoted tweet are removed from the text;
                // other links are shown in their display form
                for (eachUrl in eachPost.urls) {
                    // && groups first, so either a link with recipient_id= or a link equal to the
                    // quote permalink is removed.
                    if (eachUrl.expanded_url.contains("recipient_id=") ||
                        eachPost.quoted_status_permalink_url.length > 0 &&
                        eachPost.quoted_status_permalink_url == eachUrl.url
                    ) {
                        eachPost.full_text =
                            eachPost.full_text.replace(eachUrl.url, "")
                                .trimEnd()
                    } else {
                        eachPost.full_text =
                            eachPost.full_text.replace(eachUrl.url, eachUrl.display_url)
                    }
                }
                // The post is added only after every step. Any earlier exception leaves posts
                // empty.
                twitterPostData.posts.add(eachPost)
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        // Callers get an empty TwitterPost, not an exception, when the response has no data or
        // fails to parse.
        return twitterPostData
    }

    // Turns a JSON tweet object into a Quote, reading its fields, entities,
    // extended entities, quoted-status link and user.
    fun getTwitterQuote(postObject: JSONObject): Quote {
        // Filled step by step. Whatever was set before an exception is returned.
        val quote = Quote()

        try {
            if (postObject.has("created_at")) {
                quote.created_at = postObject.optString("created_at")
            }

            if (postObject.has("favorite_count")) {
                quote.favorite_count = postObject.optString("favorite_count")
            }

            if (postObject.has("favorited")) {
                quote.favorited = postObject.optBoolean("favorited", false)
            }

            if (postObject.has("full_text")) {
                // Newlines become <br/> first because Html.fromHtml folds raw newlines into
                // spaces; the tags turn back into line breaks, and entities such as &amp; are
                // decoded.
                quote.full_text =
                    Html.fromHtml(postObject.optString("full_text").replace("\n", "<br/>"), 0).toString()
            }
            // text fills in only when full_text was missing or decoded to an empty string.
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
                // Only a value other than the text "null" is kept. A JSON null, which optString
                // renders as "null", becomes an empty id.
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
                // is_quote_status is kept here as raw text such as "true", whereas Post and
                // Retweet store it as a boolean.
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
                // retweeted is also stored as text in a Quote, so a JSON true becomes "true".
                quote.retweeted = postObject.optString("retweeted")
            }

            if (postObject.has("source")) {
                quote.source = postObject.optString("source")
            }

            //mentions and urls
            if (postObject.has("entities")) {
                val entities = postObject.optJSONObject("entities")
                if (entities.has("user_mentions")) {
                    val mentions = entities.optJSONArray("user_mentions")
                    for (i in 0 until mentions.length()) {
                        // Indexed access on the JSONArray. A non-object item throws, and the quote
                        // keeps only what was read before it.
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

                        // Items without a type add no media but still have their short link cut
                        // below.
                        if (mediaObject.has("type")) {
                            val mediaType  = mediaObject.optString("type")
                            when (mediaType) {
                                "photo" -> {
                                    if (mediaObject.has("media_url_https")) {
                                       // Photo entries in a quote use the HTTPS image URL as an
                                       // external link.
                                       quote.media.add(SocialMedia(mediaObject.optString("media_url_https"), TYPE = MediaTypes.EXTERNAL_URL))
                                    }
                                }
                                "video" -> {
                                    if (mediaObject.has("video_info")) {

                                        val videoInfo = mediaObject.optJSONObject("video_info")

                                        if (videoInfo.has("variants")) {

                                            val variantsArray = videoInfo.optJSONArray("variants")

                                            if (variantsArray.length() > 0) {

                                                val variantsObject =  variantsArray[0] as JSONObject

                                                if (variantsObject.has("url")) {
                                                    // Quote videos get no thumbnail, only the first
                                                    // variant's URL.
                                                    quote.media.add(SocialMedia(variantsObject.optString("url"), TYPE = MediaTypes.VIDEO))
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
                                                    quote.media.add(SocialMedia(variantsObject.optString("url"), TYPE = MediaTypes.VIDEO_GIF))
                                                }

                                            }

                                        }

                                    }
                                }
                            }
                        }

                        // The media short link is cut and trailing whitespace trimmed. This runs
                        // for each item that has a url key.
                        if (mediaObject.has("url")) {
                            quote.full_text = quote.full_text.replace(mediaObject.optString("url"),"").trimEnd()
                        }

                    }
                }
            }

            // The permalink is read before the link rewrite below, so the quote's own permalink
            // link can be cut from its text.
            if (postObject.has("quoted_status_permalink")) {
                val quotedStatusUrlObj =  postObject.optJSONObject("quoted_status_permalink")
                if(quotedStatusUrlObj.has("url")){
                    quote.quoted_status_permalink_url = quotedStatusUrlObj.optString("url")
                }
            }

            // Show shortened links by their display form; drop direct-message links and the quoted tweet's own link
            for (twitterUrl in quote.urls) {

                // Cutting a link does not close up the spaces around it, because trimEnd only
                // trims the end. For example, "Hi A B", where A expands to a link with
                // recipient_id= and B has display form D, becomes "Hi  D".
                if (twitterUrl.expanded_url.contains("recipient_id=")) {
                    quote.full_text =
                        quote.full_text.replace(twitterUrl.url, "").trimEnd()
                } else {

                    if (quote.quoted_status_permalink_url.isNotEmpty() && quote.quoted_status_permalink_url.equals(twitterUrl.url)) {

                        quote.full_text = quote.full_text.replace(twitterUrl.url,"").trimEnd()

                    } else {

                        quote.full_text =
                            quote.full_text.replace(twitterUrl.url, twitterUrl.display_url)

                    }

                }
            }


            // The author is read after the text rewrite. The two steps touch different fields, so
            // their order has no effect.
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

        // The Quote is returned even after a logged failure, holding the fields read so far.
        return quote
    }

    /**
     * Turns a Twitter post JSON object into a Retweet, reading its scalar fields,
     * entities, media, quoted status and user. Parse errors are logged and the
     * partly filled Retweet is returned.
     */
    fun getRetweet(postObject: JSONObject): Retweet {
        // Returned on every path. Fields set before an error keep their values.
        val retweet = Retweet()
        try {

            if (postObject.has("created_at"))
                retweet.created_at = postObject.optString("created_at")
            if (postObject.has("favorite_count"))
                retweet.favorite_count = postObject.optString("favorite_count")
            if (postObject.has("favorited"))
                retweet.favorited = postObject.optBoolean("favorited", false)

            if (postObject.has("full_text")) {
                retweet.full_text = Html.fromHtml(postObject.optString("full_text").replace("\n","<br/>"), 0).toString()
            }
            if (postObject.has("text") && retweet.full_text.isEmpty()) {
                retweet.full_text = postObject.optString("text")
            }
            if (postObject.has("id"))
                retweet.id = postObject.optString("id")
            if (postObject.has("in_reply_to_screen_name"))
                retweet.in_reply_to_screen_name = postObject.optString("in_reply_to_screen_name")
            if (postObject.has("in_reply_to_status_id")) {
                // The text "null", which is how optString renders a JSON null, becomes an empty
                // id. Any other value is kept.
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
                // Stored as a real boolean. parsePost reads it to decide whether to lift the quote
                // onto the outer post.
                retweet.is_quote_status = postObject.optBoolean("is_quote_status", false)
            if (postObject.has("quoted_status"))
                // A retweeted quoting tweet is parsed by getTwitterQuote. parsePost later copies
                // this quote onto the outer post when the flag above is true.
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
                val entities = postObject.optJSONObject("entities")
                if (entities.has("user_mentions")) {
                    val v = entities.optJSONArray("user_mentions")
                    val arrSize = v.length()
                    for (i in 0 until arrSize) {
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

            if (postObject.has("extended_entities")) {
                val extendedEntities = postObject.optJSONObject("extended_entities")
                // Media items are read from extended_entities in array order.
                if (extendedEntities.has("media")) {
                    val v = extendedEntities.optJSONArray("media")
                    val arrSize = v.length()
                    for (i in 0 until arrSize) {
                        val jsonChildObject = v.get(i) as JSONObject
                        if (jsonChildObject.has("type")) {
                            // The cases are listed as video, animated_gif, photo. Each item
                            // matches at most one, and any other type adds nothing.
                            when (jsonChildObject.optString("type")) {
                                "video" -> {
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
                                                    // Retweet videos keep only the first variant URL,
                                                    // with no thumbnail.
                                                    retweet.media.add(
                                                        SocialMedia(
                                                            variant_json.optString(
                                                                "url"
                                                            ), TYPE = MediaTypes.VIDEO
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                                "animated_gif" -> {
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
                                                            ), TYPE = MediaTypes.VIDEO_GIF
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                                "photo" -> {
                                    if (jsonChildObject.has("media_url_https")) {
                                        retweet.media.add(
                                            SocialMedia(
                                                jsonChildObject.optString(
                                                    "media_url_https"
                                                ), TYPE = MediaTypes.EXTERNAL_URL
                                            )
                                        )
                                    }
                                }


                            }
                        }
                        // The media short link is cut from the retweet text before the link
                        // rewrite below runs.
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
                // The negated test keeps ordinary links and swaps them for their display form.
                // Links whose expanded form has recipient_id=, and the link equal to a non-empty
                // quote permalink, are cut instead.
                if (!(url.expanded_url.contains("recipient_id=") || (retweet.quoted_status_permalink_url.isNotEmpty() && retweet.quoted_status_permalink_url == url.url))) {
                    retweet.full_text = retweet.full_text.replace(url.url, url.display_url)
                } else {
                    retweet.full_text = retweet.full_text.replace(url.url, "").trimEnd()
                }
            }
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
                    user.following = userJsonObject.optString("following")
                // The author is attached last. parsePost checks this user's id to decide whether
                // the retweet's text replaces its own.
                retweet.user = user
            }

        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        return retweet
    }

    /**
     * Reads an already parsed users object into a list of User and pushes its cursor to a
     * following or followers presenter. The list is built inside apply, so the function returns it
     * even when parsing throws partway. A null usersObject gives an empty list and no cursor
     * update.
     */
    fun getTwitterUsers(usersObject: JSONObject? = null, presenter: Any? = null) = ArrayList<User>().apply {
        try {
            usersObject?.let {
                // The cursor is sent as text to the view of either profile presenter. Any other
                // presenter type, or null, ignores it.
                if (it.has("cursor")) {
                    when (presenter) {
                        is TwitterFollowingPresenterImpl -> {
                            presenter.view.updateCursor(usersObject.optString("cursor"))
                        }
                        is TwitterFollowersPresenterImpl -> {
                            presenter.view.updateCursor(usersObject.optString("cursor"))
                        }
                    }
                } else {
                    // With no cursor key, those presenters' views receive null, so they do not
                    // keep an earlier page's cursor from this response.
                    when (presenter) {
                        is TwitterFollowingPresenterImpl -> {
                            presenter.view.updateCursor(null)
                        }
                        is TwitterFollowersPresenterImpl -> {
                            presenter.view.updateCursor(null)
                        }
                    }
                }
                if (it.has("data")) {
                    // data must be an array of user objects. Each item becomes one User, in the
                    // same order.
                    val twitterUsers = it.optJSONArray("data")

                    for (i in 0 until twitterUsers.length()) {
                        // A non-object item fails the cast and ends the loop. Users added before
                        // it remain in the list.
                        val twitterUser = twitterUsers.get(i) as JSONObject

                        // Keys absent from an item keep the User defaults. verified falls back to
                        // false when it cannot be read as a boolean.
                        add(User().apply {
                            if (twitterUser.has("profile_image_url_https")) {
                                profile_image_url_https = twitterUser.optString("profile_image_url_https")
                            }
                            if (twitterUser.has("screen_name")) {
                                screen_name = twitterUser.optString("screen_name")
                            }
                            if (twitterUser.has("name")) {
                                name = twitterUser.optString("name")
                            }
                            if (twitterUser.has("verified")) {
                                verified = twitterUser.optBoolean("verified", false)
                            }
                            if (twitterUser.has("created_at")) {
                                created_at = twitterUser.optString("created_at")
                            }
                            if (twitterUser.has("description")) {
                                description = twitterUser.optString("description")
                            }
                            if (twitterUser.has("favourites_count")) {
                                favourites_count = twitterUser.optString("favourites_count")
                            }
                            if (twitterUser.has("followers_count")) {
                                followers_count = twitterUser.optString("followers_count")
                            }
                            if (twitterUser.has("friends_count")) {
                                friends_count = twitterUser.optString("friends_count")
                            }
                            if (twitterUser.has("listed_count")) {
                                listed_count = twitterUser.optString("listed_count")
                            }
                            if (twitterUser.has("statuses_count")) {
                                statuses_count = twitterUser.optString("statuses_count")
                            }
                            if (twitterUser.has("profile_background_image_url_https")) {
                                profile_background_image_url_https = twitterUser.optString("profile_background_image_url_https")
                            }
                            if (twitterUser.has("time_zone")) {
                                time_zone = twitterUser.optString("time_zone")
                            }
                            if (twitterUser.has("location")) {
                                location = twitterUser.optString("location")
                            }
                            if (twitterUser.has("url")) {
                                url = twitterUser.optString("url")
                            }
                            if (twitterUser.has("id")) {
                                id = twitterUser.optString("id")
                            }
                            if (twitterUser.has("following")) {
                                following = twitterUser.optString("following")
                            }
                        })
                    }
                }
            }


        } catch (e: Exception) {
            // The error is logged, and the users added so far are returned.
            MLog.e("PARSER ERROR", e.toString())
        }
    }

    /**
     * Turns a lists response string into TwitterListViewModel rows of type TWLIST, each holding
     * one List with its owner. A null string leaves jsonObject null and returns an empty list.
     * Invalid JSON throws, is logged, and the rows built so far are returned.
     */
    fun getTwitterLists(jsonData: String?) = ArrayList<TwitterListViewModel>().apply {
        try {
            // Stays null when jsonData is null, which skips all parsing below.
            var jsonObject: JSONObject? = null
            jsonData?.let {
                jsonObject = JSONObject(it)
            }
            jsonObject?.let {

                // data must be an array of list objects. A missing key returns an empty list.
                if (it.has("data")) {
                    val twitterListDetails = it.optJSONArray("data")

                    for (i in 0 until twitterListDetails.length()) {
                        // A non-object item fails the cast and ends parsing. Rows added before it
                        // remain.
                        val twitterListDetail = twitterListDetails.get(i) as JSONObject

                        // List here is the imported Twitter list model and not Kotlin's collection
                        // type, because an explicit import takes precedence over the default one.
                        // Each row is added only after its List, owner included, is fully built.
                        add(
                            TwitterListViewModel(
                                TwitterListViewModel.TWLIST,
                                List().apply {

                                    if (twitterListDetail.has("description")) {
                                        description = twitterListDetail.optString("description")
                                    }
                                    if (twitterListDetail.has("following")) {
                                        following = twitterListDetail.optString("following")
                                    }
                                    if (twitterListDetail.has("name")) {
                                        name = twitterListDetail.optString("name")
                                    }
                                    if (twitterListDetail.has("id")) {
                                        id = twitterListDetail.optString("id")
                                    }
                                    if (twitterListDetail.has("member_count")) {
                                        // Counts are stored as text, so 25 becomes "25".
                                        member_count = twitterListDetail.optString("member_count")
                                    }
                                    if (twitterListDetail.has("mode")) {
                                        mode = twitterListDetail.optString("mode")
                                    }
                                    if (twitterListDetail.has("subscriber_count")) {
                                        subscriber_count = twitterListDetail.optString("subscriber_count")
                                    }

                                    if (twitterListDetail.has("user")) {
                                        // The owner is read with the same User fields as
                                        // elsewhere. If "user" is not an object, optJSONObject
                                        // gives null, and the first has call throws into the
                                        // catch.
                                        user = User().apply {

                                            val twitterListUser = twitterListDetail.optJSONObject("user")

                                            if (twitterListUser.has("profile_image_url_https")) {
                                                profile_image_url_https = twitterListUser.optString("profile_image_url_https")
                                            }
                                            if (twitterListUser.has("screen_name")) {
                                                screen_name = twitterListUser.optString("screen_name")
                                            }
                                            if (twitterListUser.has("name")) {
                                                name = twitterListUser.optString("name")
                                            }
                                            if (twitterListUser.has("verified")) {
                                                verified = twitterListUser.optBoolean("verified", false)
                                            }
                                            if (twitterListUser.has("created_at")) {
                                                created_at = twitterListUser.optString("created_at")
                                            }
                                            if (twitterListUser.has("description")) {
                                                description = twitterListUser.optString("description")
                                            }
                                            if (twitterListUser.has("favourites_count")) {
                                                favourites_count = twitterListUser.optString("favourites_count")
                                            }
                                            if (twitterListUser.has("followers_count")) {
                                                followers_count = twitterListUser.optString("followers_count")
                                            }
                                            if (twitterListUser.has("friends_count")) {
                                                friends_count = twitterListUser.optString("friends_count")
                                            }
                                            if (twitterListUser.has("listed_count")) {
                                                listed_count = twitterListUser.optString("listed_count")
                                            }
                                            if (twitterListUser.has("statuses_count")) {
                                                statuses_count = twitterListUser.optString("statuses_count")
                                            }
                                            if (twitterListUser.has("profile_background_image_url_https")) {
                                                profile_background_image_url_https = twitterListUser.optString("profile_background_image_url_https")
                                            }
                                            if (twitterListUser.has("time_zone")) {
                                                time_zone = twitterListUser.optString("time_zone")
                                            }
                                            if (twitterListUser.has("location")) {
                                                location = twitterListUser.optString("location")
                                            }
                                            if (twitterListUser.has("url")) {
                                                url = twitterListUser.optString("url")
                                            }
                                            if (twitterListUser.has("id")) {
                                                id = twitterListUser.optString("id")
                                            }
                                            if (twitterListUser.has("following")) {
                                                following = twitterListUser.optString("following")
                                            }
                                        }
                                    }
                                })
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Rows added before the failure stay in the returned list.
            MLog.e("PARSER ERROR", e.toString())
        }
    }
}
