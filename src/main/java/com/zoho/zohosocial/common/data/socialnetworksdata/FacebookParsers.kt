/*
 * Turns Facebook JSON response strings into the app's post, comment and like models. The feed,
 * reel and story parsers each work in the same order. First they send the paging value to
 * whichever presenter type was passed in. Next they read page fields into a scratch FacebookPost,
 * and then walk the "data" array to build one Post per entry. Last, they map each post's raw type
 * to POST_TYPE and wrap it in a ViewModel. The comment parser calls itself on nested replies, and
 * the likes parser returns plain Liked entries. Every parser catches its own exceptions, logs
 * them, and returns whatever it had built before the failure.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostStatus
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.FacebookPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag.MessageTag
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.likes.LikesPresenterImpl
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no fields of its own, so each call builds fresh result objects. Calls made for different
 * presenters never see each other's data.
 */
object FacebookParsers {

    /**
     * Returns one ViewModel per parsed post, in the order of the "data" array. presenter only
     * decides where the paging value goes, and network only picks the ViewModel type. A null or
     * empty jsonData skips all parsing and returns an empty list, and no presenter's cursor is
     * updated.
     */
    fun getFacebookPost(
        jsonData: String?,
        presenter: Any? = null,
        network: Int
    ): ArrayList<ViewModel> {
        // Scratch holder for the whole response: page fields, cursorString and the growing posts
        // list. Only the entries of posts leave this function, each one wrapped in a ViewModel.
        val post = FacebookPost()
        val postList: ArrayList<ViewModel> = ArrayList()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)

                // "cursor" takes precedence over "paging" when both are present. If neither key
                // exists, each of the three known presenter types is handed null. A presenter of
                // any other type, or a null presenter, is never called.
                if (jObject.has("cursor")) {

                    if (presenter is PublishedPostsPresenterImpl) {
                        // PublishedPostsPresenterImpl gets the raw value from opt, which may be a
                        // nested object or a string. The two monitor presenters get its string
                        // form from optString instead.
                        presenter.updateCursor(jObject.opt("cursor"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        // The string form is kept on the holder's cursorString before it is handed
                        // over. optString gives "" only when the value is missing.
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    }
                } else if (jObject.has("paging")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        // A "paging" value goes out the same way as "cursor": the raw value to the
                        // published-posts presenter and its string form to the monitor presenters.
                        presenter.updateCursor(jObject.opt("paging"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    }
                } else {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(null)
                    }
                }

                // Page-level fields are read once from the top of the response and later copied
                // onto every post by the page-details step at the end of the loop. Missing keys
                // leave the holder's defaults.
                if (jObject.has("page_id")) {
                    post.page_id = jObject.optString("page_id")
                }
                if (jObject.has("page_image")) {
                    post.page_image = jObject.optString("page_image")
                }
                if (jObject.has("page_name")) {
                    post.page_name = jObject.optString("page_name")
                }

                /**
                 * Parse posts details array
                 */
                try {
                    // Without "data" the list is returned still empty, so the POST_TYPE mapping
                    // below never runs. The cursor and page fields have already been processed by
                    // then.
                    if (!jObject.has("data"))
                        return postList
                    // optJSONArray yields null when "data" is not an array. The length call then
                    // throws, and the catch below ends parsing with no posts.
                    val array = jObject.optJSONArray("data")
                    val postLen = array.length()
                    for (p in 0 until postLen) {

                        // JSON null entries are skipped. Any other entry that is not an object
                        // fails the cast below, which stops the loop; posts already added are
                        // kept.
                        if (array.get(p) == JSONObject.NULL) {
                            continue
                        }

                        // A new Post is created for each entry. Any field whose key is absent
                        // keeps the value Post starts with.
                        val postItem = Post()
                        val postObject = array.get(p) as JSONObject

                        /**
                         * Created Time
                         */
                        if (postObject.has("created_time")) {
                            postItem.created_time = postObject.optString("created_time")
                        }
                        // display_time is always computed, even without a "created_time" key, from
                        // whatever created_time holds at this point.
                        postItem.display_time = DateUtil().getPrettyFbTime(postItem.created_time)

                        /**
                         * From details
                         */
                        var fromObject = JSONObject()
                        if (postObject.has("from")) {
                            fromObject = postObject.optJSONObject("from")
                        }
                        if (fromObject.has("id")) {
                            postItem.from_id = fromObject.optString("id")
                        }
                        if (fromObject.has("name")) {
                            postItem.from_name = fromObject.optString("name")
                        }

                        /**
                         * Full Picture
                         */
                        if (postObject.has("full_picture")) {
                            postItem.full_picture = postObject.optString("full_picture")
                        }

                        /**
                         * Post Id
                         */
                        if (postObject.has("id")) {
                            postItem.id = postObject.optString("id")
                        }

                        /**
                         * Link
                         */
                        postItem.link = if (postObject.has("link")) {
                            postObject.optString("link")
                        } else if (postObject.has("url")) {
                            postObject.optString("url")
                        } else {
                            ""
                        }
                        if (postItem.link.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                // Every action is checked, and each one carrying "link" overwrites
                                // the previous value, so the last one wins. For example, actions
                                // [{"link":"a"},{"name":"b"},{"link":"c"}] give link "c". A
                                // non-object action fails the cast and ends parsing for this and
                                // all later posts.
                                for (ac in 0 until actions.length()) {
                                    val actionObject = actions.get(ac) as JSONObject
                                    if (actionObject.has("link")) {
                                        postItem.link = actionObject.optString("link")
                                    }
                                }
                            }
                        }

                        /**
                         * Name
                         */
                        if (postObject.has("name")) {
                            postItem.name = postObject.optString("name")
                        }

                        /**
                         * Message
                         */
                        if (postObject.has("message")) {
                            postItem.message = postObject.optString("message")
                        }

                        /**
                         * Message Tags
                         */
                        val messageTagsArray = postObject.optJSONArray("message_tags") ?: JSONArray()
                        for (msi in 0 until messageTagsArray.length()) {
                            val messageDataObj = messageTagsArray.get(msi) as JSONObject
                            val tag = MessageTag()
                            tag.id = messageDataObj.optString("id")
                            tag.offset = messageDataObj.optInt("offset")
                            tag.length = messageDataObj.optInt("length")
                            tag.type = messageDataObj.optString("type")
                            tag.name = messageDataObj.optString("name")
                            // Missing strings become "" and a missing offset or length becomes 0.
                            // A tag whose "type" is missing or empty is dropped. For example,
                            // {"id":"7","name":"X","offset":4,"length":5} with no type is not
                            // added.
                            if (tag.type.isNotEmpty()) {
                                postItem.messageTags.add(tag)
                            }
                        }

                        /**
                         * Permalink Url
                         */
                        if (postObject.has("permalink_url")) {
                            postItem.permalink_url = postObject.optString("permalink_url")
                        }
                        // Uses the same last-action-wins scan as the link fallback, run on its
                        // own. When both fields were empty, both end up holding the last action's
                        // link.
                        if (postItem.permalink_url.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                for (ac in 0 until actions.length()) {
                                    val actionObject = actions.get(ac) as JSONObject
                                    if (actionObject.has("link")) {
                                        postItem.permalink_url = actionObject.optString("link")
                                    }
                                }
                            }
                        }

                        /**
                         * Picture
                         */
                        if (postObject.has("picture")) {
                            postItem.picture = postObject.optString("picture")
                        }

                        /**
                         * Status Type
                         */
                        if (postObject.has("status_type")) {
                            postItem.status_type = postObject.optString("status_type")
                        }

                        /**
                         * Type
                         */
                        if (postObject.has("type")) {
                            postItem.type = postObject.optString("type")
                        }

                        /**
                         * Source
                         */
                        if (postObject.has("source")) {
                            postItem.source = postObject.optString("source")
                        }

                        /**
                         * Page Image url
                         */
                        if (postObject.has("from")) {
                            val pictureObject = postObject.optJSONObject("from")
                            if (pictureObject.has("picture")) {
                                val pictureParent = pictureObject.optJSONObject("picture")
                                if (pictureParent.has("data")) {
                                    val pictureDataObject = pictureParent.optJSONObject("data")
                                    if (pictureDataObject.has("url")) {
                                        postItem.page_image = pictureDataObject.optString("url")
                                        post.page_image = postItem.page_image
                                    }
                                }
                            }
                        }

                        /**
                         * Application source
                         */
                        if (postObject.has("application")) {
                            val applicationObject = postObject.optJSONObject("application")
                            if (applicationObject.has("name")) {
                                postItem.applicationSource = applicationObject.optString("name")
                            }
                        }

                        // Videos that are not shared stories take only the first attachment. The
                        // media's src is the post's "source" and thumbnailSrc is the attachment image
                        // used as a thumbnail. Without an image src no media is added, even when
                        // "source" is set.
                        if (postItem.type == "video" && postItem.status_type != "shared_story") {
                            if (postObject.has("attachments")) {
                                val attObject = postObject.optJSONObject("attachments")
                                if (attObject.has("data")) {
                                    val attArray = attObject.optJSONArray("data")
                                    if (attArray.length() > 0) {
                                        val attachmentObject = attArray.get(0) as JSONObject
                                        if (attachmentObject.has("media")) {
                                            val mediaObject = attachmentObject.optJSONObject("media")
                                            if (mediaObject.has("image")) {
                                                val imageObject = mediaObject.optJSONObject("image")
                                                if (imageObject.has("src")) {
                                                    val socialMedia = SocialMedia().apply {
                                                        TYPE = MediaTypes.VIDEO
                                                        src = postItem.source ?: ""
                                                        thumbnailSrc = imageObject.optString("src")
                                                    }
                                                    postItem.media.add(socialMedia)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (postObject.has("attachments")) {
                            val attObject = postObject.optJSONObject("attachments")
                            if (attObject.has("data")) {
                                val attArray = attObject.optJSONArray("data")
                                val attLen = attArray.length()
                                for (a in 0 until attLen) {
                                    val attachmentObject = attArray.get(a) as JSONObject
                                    /**
                                     * Get SubAttachments, otherwise the attachment's own media
                                     */
                                    if (attachmentObject.has("subattachments")) {
                                        val subAttachmentParent =
                                            attachmentObject.optJSONObject("subattachments")
                                        if (subAttachmentParent.has("data")) {
                                            val subAttArray = subAttachmentParent.optJSONArray("data")
                                            for (sa in 0 until subAttArray.length()) {
                                                val subAttachmentObject = subAttArray.get(sa) as JSONObject
                                                if (subAttachmentObject.has("media")) {
                                                    val mediaObject =
                                                        subAttachmentObject.optJSONObject("media")
                                                    if (mediaObject.has("image")) {
                                                        val imageObject =
                                                            mediaObject.optJSONObject("image")
                                                        if (imageObject.has("src")) {
                                                            // Subattachment media sets only src, so thumbnailSrc
                                                            // keeps SocialMedia's default. An attachment without
                                                            // subattachments (below) instead uses its image URL
                                                            // for both src and thumbnail.
                                                            postItem.media.add(
                                                                SocialMedia(
                                                                    TYPE = MediaTypes.EXTERNAL_URL,
                                                                    src = imageObject.optString("src")
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.optJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.optJSONObject("image")
                                            if (imageObject.has("src")) {
                                                val socialMedia = SocialMedia().apply {
                                                    TYPE = MediaTypes.EXTERNAL_URL
                                                    src = imageObject.optString("src")
                                                    thumbnailSrc = imageObject.optString("src")
                                                }
                                                postItem.media.add(socialMedia)
                                            }
                                        }
                                    }

                                    /**
                                     * Link title
                                     */
                                    if (attachmentObject.has("title")) {
                                        postItem.link_title = attachmentObject.optString("title")
                                    }

                                    /**
                                     * Link Description
                                     */
                                    if (attachmentObject.has("description")) {
                                        postItem.link_description =
                                            attachmentObject.optString("description")
                                    }

                                    /**
                                     * Link URL
                                     */
                                    if (attachmentObject.has("url")) {
                                        postItem.link_url = attachmentObject.optString("url")
                                    }
                                }
                            }
                        }

                        /**
                         * Likes summary
                         */
                        var likesObject = JSONObject()
                        // The elvis turns a non-object "likes" into an empty object, so the checks
                        // below just miss. Each summary key is tested before reading, so absent
                        // keys keep the Post defaults. The false and 0 fallbacks apply only to
                        // values that cannot be read as a boolean or number.
                        if (postObject.has("likes")) {
                            likesObject = postObject.optJSONObject("likes") ?: JSONObject()
                            if (likesObject.has("summary")) {
                                val summaryObject = likesObject.optJSONObject("summary")
                                if (summaryObject.has("can_like")) {
                                    postItem.likes.can_like = summaryObject.optBoolean("can_like", false)
                                }
                                if (summaryObject.has("has_liked")) {
                                    postItem.likes.has_liked = summaryObject.optBoolean("has_liked", false)
                                }
                                if (summaryObject.has("total_count")) {
                                    postItem.likes.total_count = summaryObject.optInt("total_count", 0)
                                }
                            }

                            /**
                             * Parse Likes
                             */
                            if (likesObject.has("data")) {
                                val likesArray = likesObject.optJSONArray("data")
                                for (li in 0 until likesArray.length()) {
                                    val likeDataObject = likesArray.get(li) as JSONObject
                                    val liked = Liked()
                                    if (likeDataObject.has("id")) {
                                        liked.id = likeDataObject.optString("id")
                                    }
                                    if (likeDataObject.has("name")) {
                                        liked.name = likeDataObject.optString("name")
                                    }
                                    postItem.likes.liked.add(liked)
                                }
                            }
                        }

                        // FB_LIKE_REACT
                        if (postObject.has("fb_like_react")) {
                            val reactObject = postObject.optJSONObject("fb_like_react") ?: JSONObject()
                            if (reactObject.has("summary")) {
                                val summaryObject = reactObject.optJSONObject("summary") ?: JSONObject()
                                if (summaryObject.has("can_like")) {
                                    postItem.likes.can_like = summaryObject.optBoolean("can_like", false)
                                }
                                if (summaryObject.has("viewer_reaction")) {
                                    postItem.likes.has_liked = summaryObject.optString("viewer_reaction", "NONE") != "NONE"
                                }
                                if (summaryObject.has("total_count")) {
                                    postItem.likes.total_count = summaryObject.optInt("total_count", 0)
                                }
                            }

                            /**
                             * Parse Likes
                             */
                            if (reactObject.has("data")) {
                                val reactArray = reactObject.optJSONArray("data") ?: JSONArray()
                                for (li in 0 until reactArray.length()) {
                                    val likeDataObject = reactArray.get(li) as JSONObject
                                    val liked = Liked()
                                    if (likeDataObject.has("id")) {
                                        liked.id = likeDataObject.optString("id")
                                    }
                                    if (likeDataObject.has("name")) {
                                        liked.name = likeDataObject.optString("name")
                                    }
                                    postItem.likes.liked.add(liked)
                                }
                            }
                        }

                        /**
                         * Comments summary
                         */
                        if (postObject.has("comments")) {
                            // The can_comment fallback here is true; the other parsers in this
                            // object use false. order is kept as plain text.
                            val commentObject = postObject.optJSONObject("comments")
                            if (commentObject.has("summary")) {
                                val summaryObject = commentObject.optJSONObject("summary")
                                if (summaryObject.has("can_comment")) {
                                    postItem.comments.can_comment =
                                        summaryObject.optBoolean("can_comment", true)
                                }
                                if (summaryObject.has("order")) {
                                    postItem.comments.order = summaryObject.optString("order")
                                }
                                if (summaryObject.has("total_count")) {
                                    postItem.comments.total_count =
                                        summaryObject.optInt("total_count", 0)
                                }
                            }
                        }

                        /* Fallback likes count and comments count */
                        if (postItem.likes.total_count == 0) {
                            if (postObject.has("likes_count")) {
                                postItem.likes.total_count = postObject.optInt("likes_count", 0)
                            }
                        }
                        if (postItem.comments.total_count == 0) {
                            if (postObject.has("comments_count")) {
                                postItem.comments.total_count = postObject.optInt("comments_count", 0)
                            }
                        }

                        /**
                         * Shares Count
                         */
                        if (postObject.has("shares")) {
                            // The share count comes only from the nested "count" of an
                            // object-valued "shares". Anything else leaves shares_count untouched.
                            val sharesObject = postObject.optJSONObject("shares")
                            if (sharesObject.has("count")) {
                                postItem.shares_count = sharesObject.optInt("count", 0)
                            }
                        }

                        /* Assign Page details for each and every post */
                        postItem.page_image = post.page_image
                        postItem.page_name = post.page_name
                        postItem.page_id = post.page_id
                        if (postItem.page_image.isEmpty()) {
                            postItem.page_image =
                                "https://graph.facebook.com/" + postItem.from_id + "/picture?type=square"
                        }
                        // A post is added only after every step above succeeds. An exception
                        // anywhere earlier leaves it out and ends the loop.
                        post.posts.add(postItem)
                    }
                } catch (e: Exception) {
                    // A malformed post stops parsing; the posts read before it are kept
                }
            }

            // Runs on whatever posts were collected before any failure inside the loop, so a
            // partly parsed feed still reaches the caller.
            if (post.posts.isNotEmpty()) {
                post.posts.forEach {
                    // The first matching branch wins, so the shared_story branch must stay above
                    // the plain "video" branch or shared videos would become MEDIA. A type not
                    // listed leaves POST_TYPE at the value Post starts with.
                    when {
                        it.type == "link" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "status" -> {
                            it.POST_TYPE = "STATUS"
                        }
                        it.type == "photo" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                        it.type == "video" && it.status_type == "shared_story" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "video" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                    }
                    // The ViewModel type follows network: FACEBOOK_PAGE gives FACEBOOK, and any
                    // other value gives FACEBOOK_GROUP. The PostModel's network is FACEBOOK_PAGE
                    // in both cases.
                    postList.add(
                        ViewModel(
                            if (network == NetworkObject.FACEBOOK_PAGE) ViewModel.FACEBOOK else ViewModel.FACEBOOK_GROUP,
                            PostModel(
                                network = NetworkObject.FACEBOOK_PAGE,
                                facebookPost = it
                            )
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // The outer catch covers the top-level JSONObject construction and the mapping loop.
            // It logs the error and returns the list as built so far.
            MLog.e("PARSER ERROR", e.toString())
        }
        return postList
    }

    /**
     * Parses a response whose "data" is one post object rather than an array, so the list holds
     * zero or one entry. There is no presenter, so no cursor is read, and the ViewModel type is
     * always FACEBOOK.
     */
    fun getSingleFacebookPost(jsonData: String?): ArrayList<ViewModel> {
        val feature: ArrayList<ViewModel> = ArrayList()

        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)
                // Because the ViewModel is added only at the very end, any exception inside this
                // block returns an empty list after printing the stack trace.
                try {
                    /**
                     * Parse posts details array
                     */
                    if (!jObject.has("data"))
                        return feature
                    val postObject = jObject.optJSONObject("data")
                    if (postObject == JSONObject.NULL)
                        return feature

                    // Unlike the feed parser, neither the top-level page fields nor from.picture
                    // are read here. page_image is therefore set only by the Graph picture
                    // fallback near the end.
                    val post = Post()

                    /**
                     * Created Time
                     */
                    if (postObject.has("created_time")) {
                        post.created_time = postObject.optString("created_time")
                    }
                    post.display_time = DateUtil().getPrettyFbTime(post.created_time)

                    /**
                     * From details
                     */
                    var fromObject = JSONObject()
                    if (postObject.has("from")) {
                        fromObject = postObject.optJSONObject("from")
                    }
                    if (fromObject.has("id")) {
                        post.from_id = fromObject.optString("id")
                    }
                    if (fromObject.has("name")) {
                        post.from_name = fromObject.optString("name")
                    }

                    /**
                     * Full Picture
                     */
                    if (postObject.has("full_picture")) {
                        post.full_picture = postObject.optString("full_picture")
                    }

                    /**
                     * Post Id
                     */
                    if (postObject.has("id")) {
                        post.id = postObject.optString("id")
                    }

                    /**
                     * Link
                     */
                    if (postObject.has("link")) {
                        post.link = postObject.optString("link")
                    }

                    /**
                     * Name
                     */
                    if (postObject.has("name")) {
                        post.name = postObject.optString("name")
                    }

                    /**
                     * Message
                     */
                    if (postObject.has("message")) {
                        post.message = postObject.optString("message")
                    } else if (postObject.has("story")) {
                        post.message = postObject.optString("story")
                    }

                    /**
                     * Message Tags
                     */
                    val messageTagsArray = postObject.optJSONArray("message_tags") ?: JSONArray()
                    for (msi in 0 until messageTagsArray.length()) {
                        val messageDataObj = messageTagsArray.get(msi) as JSONObject
                        val tag = MessageTag()
                        tag.id = messageDataObj.optString("id")
                        tag.offset = messageDataObj.optInt("offset")
                        tag.length = messageDataObj.optInt("length")
                        tag.type = messageDataObj.optString("type")
                        tag.name = messageDataObj.optString("name")
                        if (tag.type.isNotEmpty()) {
                            post.messageTags.add(tag)
                        }
                    }

                    /**
                     * Permalink Url
                     */
                    if (postObject.has("permalink_url")) {
                        post.permalink_url = postObject.optString("permalink_url")
                    }

                    /**
                     * Picture
                     */
                    if (postObject.has("picture")) {
                        post.picture = postObject.optString("picture")
                    }

                    /**
                     * Status Type
                     */
                    if (postObject.has("status_type")) {
                        post.status_type = postObject.optString("status_type")
                    }

                    /**
                     * Type
                     */
                    if (postObject.has("type")) {
                        post.type = postObject.optString("type")
                    }

                    /**
                     * Source
                     */
                    if (postObject.has("source")) {
                        post.source = postObject.optString("source")
                    }

                    // Video handling matches the feed parser: only the first attachment is used.
                    // Its image becomes the thumbnail and "source" becomes the src.
                    if (post.type == "video" && post.status_type != "shared_story") {
                        if (postObject.has("attachments")) {
                            val attObject = postObject.optJSONObject("attachments")
                            if (attObject.has("data")) {
                                val attArray = attObject.optJSONArray("data")
                                if (attArray.length() > 0) {
                                    val attachmentObject = attArray.get(0) as JSONObject
                                    if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.optJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.optJSONObject("image")
                                            if (imageObject.has("src")) {
                                                val socialMedia = SocialMedia().apply {
                                                    TYPE = MediaTypes.VIDEO
                                                    src = post.source ?: ""
                                                    thumbnailSrc = imageObject.optString("src")
                                                }
                                                post.media.add(socialMedia)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (postObject.has("attachments")) {
                        val attObject = postObject.optJSONObject("attachments")
                        if (attObject.has("data")) {
                            val attArray = attObject.optJSONArray("data")
                            val attLen = attArray.length()
                            for (a in 0 until attLen) {
                                val attachmentObject = attArray.get(a) as JSONObject
                                if (attachmentObject.has("media")) {
                                    val mediaObject = attachmentObject.optJSONObject("media")
                                    if (mediaObject.has("image")) {
                                        val imageObject = mediaObject.optJSONObject("image")
                                        if (imageObject.has("src")) {
                                            post.media.add(
                                                SocialMedia(
                                                    TYPE = MediaTypes.EXTERNAL_URL,
                                                    src = imageObject.optString("src"),
                                                    thumbnailSrc = imageObject.optString("src")
                                                )
                                            )
                                        }
                                    }
                                }
                                /**
                                 * Link title
                                 */
                                if (attachmentObject.has("title")) {
                                    post.link_title = attachmentObject.optString("title")
                                }

                                /**
                                 * Link Description
                                 */
                                if (attachmentObject.has("description")) {
                                    post.link_description = attachmentObject.optString("description")
                                }

                                /**
                                 * Link URL
                                 */
                                if (attachmentObject.has("url")) {
                                    post.link_url = attachmentObject.optString("url")
                                }

                                /**
                                 * Get SubAttachments
                                 */
                                if (attachmentObject.has("subattachments")) {
                                    val subParent = attachmentObject.optJSONObject("subattachments")
                                    if (subParent.has("data")) {
                                        val subArray = subParent.optJSONArray("data")
                                        for (sa in 0 until subArray.length()) {
                                            val subAttachmentObject = subArray.get(sa) as JSONObject
                                            if (subAttachmentObject.has("media")) {
                                                val mediaObject =
                                                    subAttachmentObject.optJSONObject("media")
                                                if (mediaObject.has("image")) {
                                                    val imageObject =
                                                        mediaObject.optJSONObject("image")
                                                    if (imageObject.has("src")) {
                                                        post.media.add(
                                                            SocialMedia(
                                                                TYPE = MediaTypes.EXTERNAL_URL,
                                                                src = imageObject.optString("src")
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    /**
                     * Likes summary
                     */
                    var likesObject = JSONObject()
                    // In this function the can_like fallback is true and the can_comment fallback
                    // below is false. fb_like_react and the likes_count/comments_count fallbacks
                    // are not read here.
                    if (postObject.has("likes")) {
                        likesObject = postObject.optJSONObject("likes")

                        if (likesObject.has("summary")) {
                            val summaryObject = likesObject.optJSONObject("summary")
                            if (summaryObject.has("can_like")) {
                                post.likes.can_like = summaryObject.optBoolean("can_like", true)
                            }
                            if (summaryObject.has("has_liked")) {
                                post.likes.has_liked = summaryObject.optBoolean("has_liked", false)
                            }
                            if (summaryObject.has("total_count")) {
                                post.likes.total_count = summaryObject.optInt("total_count", 0)
                            }
                        }

                        /**
                         * Parse Likes
                         */
                        if (likesObject.has("data")) {
                            val likesArray = likesObject.optJSONArray("data")
                            for (li in 0 until likesArray.length()) {
                                val likeDataObject = likesArray.get(li) as JSONObject
                                val liked = Liked()
                                if (likeDataObject.has("id")) {
                                    liked.id = likeDataObject.optString("id")
                                }
                                if (likeDataObject.has("name")) {
                                    liked.name = likeDataObject.optString("name")
                                }
                                post.likes.liked.add(liked)
                            }
                        }
                    }

                    /**
                     * Comments summary
                     */
                    if (postObject.has("comments")) {
                        val commentObject = postObject.optJSONObject("comments")
                        if (commentObject.has("summary")) {
                            val summaryObject = commentObject.optJSONObject("summary")
                            if (summaryObject.has("can_comment")) {
                                post.comments.can_comment =
                                    summaryObject.optBoolean("can_comment", false)
                            }
                            if (summaryObject.has("order")) {
                                post.comments.order = summaryObject.optString("order")
                            }
                            if (summaryObject.has("total_count")) {
                                post.comments.total_count = summaryObject.optInt("total_count", 0)
                            }
                        }
                    }

                    /**
                     * Shares Count
                     */
                    if (postObject.has("shares")) {
                        val sharesObject = postObject.optJSONObject("shares")
                        if (sharesObject.has("count")) {
                            post.shares_count = sharesObject.optInt("count", 0)
                        }
                    }

                    // page_image is never filled from the JSON in this function, so this branch
                    // builds the Graph square picture URL from from_id whenever the Post's initial
                    // page_image is empty.
                    if (post.page_image.isEmpty()) {
                        post.page_image =
                            "https://graph.facebook.com/" + post.from_id + "/picture?type=square"
                    }

                    when {
                        post.type == "link" -> {
                            post.POST_TYPE = "LINK"
                        }
                        post.type == "status" -> {
                            post.POST_TYPE = "STATUS"
                        }
                        post.type == "photo" -> {
                            post.POST_TYPE = "MEDIA"
                        }
                        post.type == "video" && post.status_type == "shared_story" -> {
                            post.POST_TYPE = "LINK"
                        }
                        post.type == "video" -> {
                            post.POST_TYPE = "MEDIA"
                        }
                    }

                    // POST_TYPE was set by the same rules as in the feed parser. The post is added
                    // as FACEBOOK whether it came from a page or a group.
                    feature.add(
                        ViewModel(
                            type = ViewModel.FACEBOOK,
                            data = PostModel(
                                network = NetworkObject.FACEBOOK_PAGE,
                                facebookPost = post
                            )
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        return feature
    }

    /**
     * Parses one page of comments, or of replies, into a FacebookComment. An empty path marks a
     * top-level call that updates presenter.cursor. The recursive call passes "reply", so nested
     * reply pages never overwrite the top-level cursor. A null or empty jsonData returns an empty
     * result.
     */
    fun getFacebookComment(
        jsonData: String? = null,
        path: String = "",
        presenter: PostDetailPresenterImpl
    ): FacebookComment {

        // The result is filled in place. When the outer catch fires, the comments added before the
        // failure are still returned.
        val facebookComment = FacebookComment()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)

                // For top-level calls, "cursor" is checked before "paging". When neither key
                // exists, or "paging" lacks "cursors", presenter.cursor is set to null.
                if (path.isEmpty()) {

                    if (jObject.has("cursor")) {
                        // getString and getJSONObject throw on a missing key or a wrong type,
                        // unlike the opt calls. For example, a "paging" value that is not an
                        // object ends the whole parse in the outer catch.
                        val cursorObject = jObject.getString("cursor")
                        facebookComment.cursor = cursorObject
                        presenter.cursor = facebookComment.cursor
                    } else if (jObject.has("paging")) {
                        val pagingObject = jObject.getJSONObject("paging")
                        if (pagingObject.has("cursors")) {
                            // The "cursors" value is read with getString and stored as text
                            // through the string template.
                            val cursorObject = pagingObject.getString("cursors")
                            presenter.cursor = "$cursorObject"
                        } else {
                            presenter.cursor = null
                        }
                    } else {
                        presenter.cursor = null
                    }
                }

                /**
                 * Parse posts details array
                 */
                if (!jObject.has("data")) return facebookComment
                // "data" is either an array, holding a page of comments, or an object, holding a
                // single result with an id. Both calls run; when neither matches, the empty result
                // is returned.
                val commentsArray = jObject.optJSONArray("data")
                val commentsObj = jObject.optJSONObject("data")
                if (commentsArray == null && commentsObj == null) return facebookComment

                if (commentsArray != null) {
                    for (p in 0 until commentsArray.length()) {

                        val comment = FBComments()
                        // A non-object entry fails this cast and ends the whole parse, keeping
                        // only the comments added before it.
                        val commentObject = commentsArray.get(p) as JSONObject

                        if (commentObject.has("id")) {
                            comment.comment_id = commentObject.getString("id")
                        }

                        if (commentObject.has("can_comment")) {
                            comment.can_comment = commentObject.optBoolean("can_comment", false)
                        }

                        if (commentObject.has("can_like")) {
                            comment.can_like = commentObject.optBoolean("can_like", false)
                        }

                        if (commentObject.has("can_remove")) {
                            comment.can_remove = commentObject.optBoolean("can_remove", false)
                        }

                        if (commentObject.has("is_hidden")) {
                            comment.is_hidden = commentObject.optBoolean("is_hidden", false)
                        }

                        if (commentObject.has("comment_count")) {
                            // getInt throws when comment_count cannot be read as a number, which
                            // ends the parse. like_count is kept as a string via getString.
                            comment.comment_count = commentObject.getInt("comment_count")
                        }

                        if (commentObject.has("like_count")) {
                            comment.like_count = commentObject.getString("like_count")
                        }

                        if (commentObject.has("user_likes")) {
                            comment.user_likes = commentObject.optBoolean("user_likes", false)
                        }

                        if (commentObject.has("message")) {
                            comment.message = commentObject.getString("message")
                        }

                        if (commentObject.has("created_time")) {
                            comment.created_time = commentObject.getString("created_time")
                        }

                        if (commentObject.has("from")) {
                            val fromObject = commentObject.getJSONObject("from")
                            if (fromObject.has("id")) {
                                comment.from_id = fromObject.getString("id")
                            }
                            if (fromObject.has("name")) {
                                comment.from_name = fromObject.getString("name")
                            }
                            // The author's avatar is read from the nested path
                            // from.picture.data.url; any missing level leaves from_image unset.
                            if (fromObject.has("picture")) {
                                val pictureObject = fromObject.optJSONObject("picture")
                                if (pictureObject.has("data")) {
                                    val pictureDataObject = pictureObject.optJSONObject("data")
                                    if (pictureDataObject.has("url")) {
                                        comment.from_image = pictureDataObject.optString("url")
                                    }
                                }
                            }
                        }


                        /**
                         * Attachment Object
                         */
                        if (commentObject.has("attachment")) {
                            val attachmentObject = commentObject.getJSONObject("attachment")
                            /**
                             * Sticker and photo attachments are both read as image media
                             */
                            val attachType = if (attachmentObject.has("type"))
                                attachmentObject.getString("type") else ""
                            // Only the four listed types are handled, and any other type leaves
                            // the comment's media untouched. The safe calls on media mean nothing
                            // is written when the comment has no media object.
                            when (attachType) {
                                "sticker", "photo" -> {
                                    if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.getJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.getJSONObject("image")
                                            if (imageObject.has("src")) {
                                                comment.media?.src = imageObject.getString("src")
                                            }
                                        }
                                    }
                                    // TYPE is set even when no image src was found. Such a comment
                                    // then carries an EXTERNAL_URL media with whatever src it
                                    // started with.
                                    comment.media?.TYPE = MediaTypes.EXTERNAL_URL
                                }

                                "video_inline" -> {
                                    if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.getJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.getJSONObject("image")
                                            if (imageObject.has("src")) {
                                                // The inline video's media src is the attachment
                                                // image, while the type is VIDEO.
                                                comment.media?.src = imageObject.getString("src")
                                            }
                                        }
                                    }
                                    comment.media?.TYPE = MediaTypes.VIDEO
                                }

                                "animated_image_share" -> {
                                    // For animated shares, the attachment url becomes the GIF src
                                    // and the image src is kept apart as gif_static_image.
                                    if (attachmentObject.has("url")) {
                                        comment.media?.src = attachmentObject.getString("url")
                                    }
                                    if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.getJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.getJSONObject("image")
                                            if (imageObject.has("src")) {
                                                comment.gif_static_image = imageObject.getString("src")
                                            }
                                        }
                                    }
                                    comment.media?.TYPE = MediaTypes.GIF
                                }

                                "share" -> {
                                    // A share attachment fills only the link preview fields; its
                                    // image goes to linkImage, and media is neither filled nor
                                    // typed.
                                    if (attachmentObject.has("title")) {
                                        comment.linkTitle = attachmentObject.getString("title")
                                    }
                                    if (attachmentObject.has("description")) {
                                        comment.linkDescription = attachmentObject.getString("description")
                                    }
                                    if (attachmentObject.has("url")) {
                                        comment.link_url = attachmentObject.getString("url")
                                    }
                                    if (attachmentObject.has("media")) {
                                        val mediaObject = attachmentObject.getJSONObject("media")
                                        if (mediaObject.has("image")) {
                                            val imageObject = mediaObject.getJSONObject("image")
                                            if (imageObject.has("src")) {
                                                comment.linkImage = imageObject.getString("src")
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        /**
                         * Recursive Comments
                         */
                        if (commentObject.has("comments")) {

                            // The replies object is turned back into text and parsed again with
                            // path "reply". The nested call reads its own "data", drops hidden
                            // replies and recurses into deeper "comments", but leaves
                            // presenter.cursor alone. A comment whose replies object has two
                            // visible entries gets replies of size two and hasReplies true.
                            val repliesObject = commentObject.getJSONObject("comments")
                            val replies = getFacebookComment(repliesObject.toString(), "reply", presenter)
                            comment.replies = replies.comments
                            if (comment.replies.isNotEmpty()) {
                                comment.hasReplies = true
                            }

                            // Where the next-page token for replies comes from depends on the
                            // shared publishedDraftFilter. For groups it is cursor.after;
                            // otherwise it is paging.next. In the group case, a "cursor" that is
                            // not an object throws and ends the parse.
                            if (AppConstants.Temp.publishedDraftFilter == NetworkObject.FACEBOOK_GROUP) {
                                if (repliesObject.has("cursor")) {
                                    val cursorObj = repliesObject.getJSONObject("cursor")
                                    if (cursorObj.has("after")) {
                                        comment.next = cursorObj.getString("after")
                                    }
                                }
                            } else {
                                if (repliesObject.has("paging")) {
                                    val cursorObj = repliesObject.getJSONObject("paging")
                                    if (cursorObj.has("next")) {
                                        comment.next = cursorObj.getString("next")
                                    }
                                }
                            }
                        }

                        /**
                         * Add comment to list
                         */
                        if (!comment.is_hidden)
                            // A hidden comment is not added, and neither are the replies already
                            // parsed for it.
                            facebookComment.comments.add(comment)
                    }
                } else if (commentsObj != null) {
                    // An object "data" with an "id" becomes one placeholder comment marked isTemp
                    // that carries only the id. Without an id nothing is added.
                    if (commentsObj.has("id")) {
                        val comment = FBComments()
                        comment.comment_id = commentsObj.optString("id")
                        comment.isTemp = true
                        facebookComment.comments.add(comment)
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        return facebookComment
    }

    /**
     * Returns the list of likers from one response page. Only a LikesPresenterImpl receives the
     * cursor; any other presenter, or null, is ignored.
     */
    fun getFacebookLikes(
        jsonData: String?,
        presenter: Any?
    ): ArrayList<Liked> {
        val likeList = ArrayList<Liked>()
        try {
            // There is no null-or-empty check before parsing. A null or empty string fails here,
            // and the catch returns the empty list without updating any cursor.
            val jObject = JSONObject(jsonData)

            if (jObject.has("cursor")) {
                // optJSONObject gives null when "cursor" is not an object, and that null is passed
                // on. "paging" is not consulted in this function.
                val cursorObject = jObject.optJSONObject("cursor")
                if (presenter is LikesPresenterImpl) {
                    presenter.updateCursor(cursorObject)
                }
            } else {
                if (presenter is LikesPresenterImpl) {
                    presenter.updateCursor(null)
                }
            }

            if (jObject.has("data")) {
                val likeArray = jObject.optJSONArray("data")
                val likeLen = likeArray.length()
                for (p in 0 until likeLen) {
                    // A non-object entry fails the cast and ends the loop; the likers read before
                    // it are returned.
                    val likesObject = likeArray.get(p) as JSONObject
                    val liked = Liked()

                    if (likesObject.has("id")) {
                        liked.id = likesObject.optString("id")
                    }

                    if (likesObject.has("name")) {
                        liked.name = likesObject.optString("name")
                    }

                    if (likesObject.has("link")) {
                        liked.link = likesObject.optString("link")
                    }

                    if (likesObject.has("pic")) {
                        liked.pic = likesObject.optString("pic")
                    }

                    if (likesObject.has("profile_type")) {
                        liked.profile_type = likesObject.optString("profile_type")
                    }
                    likeList.add(liked)
                }
            }
        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        return likeList
    }

    /**
     * Follows the same cursor, page-field, loop and mapping steps as getFacebookPost, with
     * reel-specific differences. The message comes from "description" and permalink_url is
     * prefixed. A single video media is built from "source", and a processing status is read. No
     * attachments, fb_like_react or application are read.
     */
    fun getFacebookReels(
        jsonData: String?,
        presenter: Any? = null,
        network: Int
    ): ArrayList<ViewModel> {
        val post = FacebookPost()
        val postList: ArrayList<ViewModel> = ArrayList()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)
                // Cursor handling is identical to the feed parser: the raw value goes to published
                // posts, the string form to monitor presenters, and null when neither key exists.
                if (jObject.has("cursor")) {

                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jObject.opt("cursor"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    }

                } else if (jObject.has("paging")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jObject.opt("paging"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    }
                } else {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(null)
                    }
                }
                if (jObject.has("page_id"))
                    post.page_id = jObject.optString("page_id")
                if (jObject.has("page_image"))
                    post.page_image = jObject.optString("page_image")
                if (jObject.has("page_name"))
                    post.page_name = jObject.optString("page_name")

                try {
                    // Without "data" the empty list is returned right here, before any mapping.
                    if (!jObject.has("data"))
                        return postList
                    val array = jObject.optJSONArray("data")
                    val postLen = array.length()
                    for (p in 0 until postLen) {
                        if (array.get(p) == JSONObject.NULL) {
                            continue
                        }

                        val postItem = Post()
                        val postObject = array.get(p) as JSONObject

                        if (postObject.has("created_time"))
                            postItem.created_time = postObject.optString("created_time")
                        postItem.display_time = DateUtil().getPrettyFbTime(postItem.created_time)

                        var fromObject = JSONObject()
                        if (postObject.has("from"))
                            fromObject = postObject.optJSONObject("from")
                        if (fromObject.has("id"))
                            postItem.from_id = fromObject.optString("id")
                        if (fromObject.has("name"))
                            postItem.from_name = fromObject.optString("name")

                        if (postObject.has("full_picture"))
                            postItem.full_picture = postObject.optString("full_picture")

                        if (postObject.has("id"))
                            postItem.id = postObject.optString("id")

                        /* Link */
                        postItem.link = if (postObject.has("link"))
                            postObject.optString("link")
                        else if (postObject.has("url"))
                            postObject.optString("url")
                        else
                            ""
                        if (postItem.link.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                for (ac in 0 until actions.length()) {
                                    val actionObject = actions.get(ac) as JSONObject
                                    if (actionObject.has("link"))
                                        postItem.link = actionObject.optString("link")
                                }
                            }
                        }

                        /* Name */
                        if (postObject.has("name"))
                            postItem.name = postObject.optString("name")

                        /* Message */
                        if (postObject.has("description"))
                            postItem.message = postObject.optString("description")

                        /* Message Tags */
                        val messageTagsArray = postObject.optJSONArray("message_tags") ?: JSONArray()
                        for (msi in 0 until messageTagsArray.length()) {
                            val messageDataObj = messageTagsArray.get(msi) as JSONObject
                            val tag = MessageTag()
                            tag.id = messageDataObj.optString("id")
                            tag.offset = messageDataObj.optInt("offset")
                            tag.length = messageDataObj.optInt("length")
                            tag.type = messageDataObj.optString("type")
                            tag.name = messageDataObj.optString("name")
                            if (tag.type.isNotEmpty())
                                postItem.messageTags.add(tag)
                        }

                        /* Permalink Url */
                        if (postObject.has("permalink_url"))
                            postItem.permalink_url = URLUtil.getFBBaseUrl() + postObject.optString("permalink_url")
                        if (postItem.permalink_url.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                for (ac in 0 until actions.length()) {
                                    val actionObject = actions.get(ac) as JSONObject
                                    if (actionObject.has("link"))
                                        postItem.permalink_url = actionObject.optString("link")
                                }
                            }
                        }

                        /* Picture */
                        if (postObject.has("picture"))
                            postItem.picture = postObject.optString("picture")

                        if (postObject.has("type"))
                            postItem.type = postObject.optString("type")

                        /* Source */
                        if (postObject.has("source"))
                            postItem.source = postObject.optString("source")

                        // A non-empty source yields exactly one VIDEO media with an empty
                        // thumbnail. A reel without "source" has no media.
                        if (postItem.source.isNotEmpty()) {
                            postItem.media.add(
                                SocialMedia(
                                    TYPE = MediaTypes.VIDEO,
                                    src = postItem.source,
                                    thumbnailSrc = ""
                                )
                            )
                        }

                        /* Page Image url */
                        if (postObject.has("from")) {
                            val fromObject2 = postObject.optJSONObject("from")
                            if (fromObject2.has("picture")) {
                                val pictureObject = fromObject2.optJSONObject("picture")
                                if (pictureObject.has("data")) {
                                    val pictureDataObject = pictureObject.optJSONObject("data")
                                    if (pictureDataObject.has("url")) {
                                        postItem.page_image = pictureDataObject.optString("url")
                                        post.page_image = postItem.page_image
                                    }
                                }
                            }
                        }

                        /* Likes Summary */
                        var likesObject = JSONObject()
                        if (postObject.has("likes")) {
                            likesObject = postObject.optJSONObject("likes")

                            if (likesObject.has("summary")) {
                                val summaryObject = likesObject.optJSONObject("summary")
                                if (summaryObject.has("can_like"))
                                    postItem.likes.can_like = summaryObject.optBoolean("can_like", false)
                                if (summaryObject.has("has_liked"))
                                    postItem.likes.has_liked =
                                        summaryObject.optBoolean("has_liked", false)
                                if (summaryObject.has("total_count"))
                                    postItem.likes.total_count = summaryObject.optInt("total_count", 0)
                            }

                            /* Parse Likes */
                            if (likesObject.has("data")) {
                                val likesArray = likesObject.optJSONArray("data")
                                for (li in 0 until likesArray.length()) {
                                    val likeDataObject = likesArray.get(li) as JSONObject
                                    val liked = Liked()
                                    if (likeDataObject.has("id"))
                                        liked.id = likeDataObject.optString("id")
                                    if (likeDataObject.has("name"))
                                        liked.name = likeDataObject.optString("name")
                                    postItem.likes.liked.add(liked)
                                }
                            }
                        }

                        /* Comments Summary */
                        if (postObject.has("comments")) {
                            val commentObject = postObject.optJSONObject("comments")
                            if (commentObject.has("summary")) {
                                val summaryObject = commentObject.optJSONObject("summary")
                                if (summaryObject.has("can_comment"))
                                    postItem.comments.can_comment =
                                        summaryObject.optBoolean("can_comment", false)
                                if (summaryObject.has("order"))
                                    postItem.comments.order = summaryObject.optString("order")
                                if (summaryObject.has("total_count"))
                                    postItem.comments.total_count =
                                        summaryObject.optInt("total_count", 0)
                            }
                        }

                        /* Fallback likes count and comments count */
                        if (postItem.likes.total_count == 0) {
                            if (postObject.has("likes_count"))
                                postItem.likes.total_count = postObject.optInt("likes_count", 0)
                        }
                        if (postItem.comments.total_count == 0) {
                            if (postObject.has("comments_count"))
                                postItem.comments.total_count = postObject.optInt("comments_count", 0)
                        }

                        /* Shares Count */
                        if (postObject.has("shares")) {
                            val sharesObject = postObject.optJSONObject("shares")
                            if (sharesObject.has("count"))
                                postItem.shares_count = sharesObject.optInt("count", 0)
                        }

                        /* Assign Page details for each and every post */
                        postItem.page_image = post.page_image
                        postItem.page_name = post.page_name
                        postItem.page_id = post.page_id
                        if (postItem.page_image.isEmpty())
                            postItem.page_image =
                                "https://graph.facebook.com/" + postItem.from_id + "/picture?type=square"

                        // Status is set only when "status" has a "video_status" key. For example,
                        // "processing" gives PROGRESS, "error" gives FAILED, and any other value,
                        // "" included, gives COMPLETED.
                        if (postObject.has("status")) {
                            val statusObject = postObject.optJSONObject("status")
                            if (statusObject.has("video_status")) {
                                postItem.status =
                                    when (statusObject.optString("video_status", "")) {
                                        "processing" -> {
                                            PostStatus.PROGRESS
                                        }

                                        "error" -> {
                                            PostStatus.FAILED
                                        }

                                        else -> {
                                            PostStatus.COMPLETED
                                        }
                                    }
                            }
                        }

                        // The reel is added only after every step above succeeds; an exception
                        // ends the loop and keeps earlier reels.
                        post.posts.add(postItem)
                    }
                } catch (e: Exception) {
                    // A malformed reel stops parsing; the reels read before it are kept
                }
            }

            if (post.posts.isNotEmpty()) {
                post.posts.forEach {
                    // Unlike the feed parser, "status" maps to MEDIA here. status_type is never
                    // read in this function, so it keeps the value Post starts with.
                    when {
                        it.type == "link" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "status" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                        it.type == "photo" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                        it.type == "video" && it.status_type == "shared_story" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "video" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                    }

                    postList.add(
                        ViewModel(
                            if (network == NetworkObject.FACEBOOK_PAGE) ViewModel.FACEBOOK else ViewModel.FACEBOOK_GROUP,
                            data = PostModel(
                                NetworkObject.FACEBOOK_PAGE,
                                it
                            )
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Logs failures from parsing the top level or from mapping, and returns the reels
            // built so far.
            MLog.e("PARSER ERROR", e.toString())
        }
        return postList
    }

    /**
     * Builds story ViewModels from the same cursor, page-field and loop steps as the other list
     * parsers. It differs in time, id, permalink and live flag, and it picks media from
     * "media_type". No likes, comments or shares are read. Every item is typed FACEBOOK_STORY
     * whatever network is passed.
     */
    fun getFacebookStories(
        jsonData: String?,
        presenter: Any? = null,
        network: Int
    ): ArrayList<ViewModel> {
        val postList: ArrayList<ViewModel> = ArrayList()
        val post = FacebookPost()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)
                // Cursor handling is identical to the feed and reel parsers.
                if (jObject.has("cursor")) {

                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jObject.opt("cursor"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("cursor")
                        presenter.updateCursor(post.cursorString)
                    }

                } else if (jObject.has("paging")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jObject.opt("paging"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        post.cursorString = jObject.optString("paging")
                        presenter.updateCursor(post.cursorString)
                    }
                } else {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(null)
                    }
                }
                if (jObject.has("page_id"))
                    post.page_id = jObject.optString("page_id")
                if (jObject.has("page_image"))
                    post.page_image = jObject.optString("page_image")
                if (jObject.has("page_name"))
                    post.page_name = jObject.optString("page_name")

                try {
                    // Without "data" the empty list is returned before any mapping.
                    if (!jObject.has("data")) return postList
                    val array = jObject.optJSONArray("data")
                    val postLen = array.length()
                    for (p in 0 until postLen) {

                        if (array.get(p) == JSONObject.NULL) {
                            continue
                        }

                        val postItem = Post()
                        val postObject = array.get(p) as JSONObject

                        // Stories carry "creation_time" as milliseconds, so display_time comes
                        // from getPrettyTimeFromMilliSeconds rather than the Facebook time
                        // formatter used for posts.
                        if (postObject.has("creation_time"))
                            postItem.created_time = postObject.optString("creation_time")
                        postItem.display_time =
                            DateUtil().getPrettyTimeFromMilliSeconds(postItem.created_time)

                        var fromObject = JSONObject()
                        if (postObject.has("from"))
                            fromObject = postObject.optJSONObject("from")
                        if (fromObject.has("id"))
                            postItem.from_id = fromObject.optString("id")
                        if (fromObject.has("name"))
                            postItem.from_name = fromObject.optString("name")

                        // The story id is taken from "post_id"; an "id" key is not consulted.
                        if (postObject.has("post_id"))
                            postItem.id = postObject.optString("post_id")

                        /* Link */
                        postItem.link = if (postObject.has("link"))
                            postObject.optString("link")
                        else if (postObject.has("url"))
                            postObject.optString("url")
                        else
                            ""
                        if (postItem.link.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                for (ac in 0 until actions.length()) {
                                    val actionObject = actions.get(ac) as JSONObject
                                    if (actionObject.has("link"))
                                        postItem.link = actionObject.optString("link")
                                }
                            }
                        }

                        /* Live */
                        postItem.isLive = DateUtil().isDateWithin24Hrs(DateUtil().getTimeStampFromMilliSec(postItem.created_time))

                        /* Permalink Url */
                        if (postObject.has("posturl"))
                            postItem.permalink_url = postObject.optString("posturl")
                        if (postItem.permalink_url.isEmpty()) {
                            if (postObject.has("actions")) {
                                val actions = postObject.optJSONArray("actions")
                                for (acs in 0 until actions.length()) {
                                    val actionObject = actions.get(acs) as JSONObject
                                    if (actionObject.has("link"))
                                        postItem.permalink_url = actionObject.optString("link")
                                }
                            }
                        }

                        if (postObject.has("type"))
                            postItem.type = postObject.optString("type")

                        /* Page Image url */
                        if (postObject.has("from")) {
                            val fromObject2 = postObject.optJSONObject("from")
                            if (fromObject2.has("picture")) {
                                val pictureObject = fromObject2.optJSONObject("picture")
                                if (pictureObject.has("data")) {
                                    val pictureDataObject = pictureObject.optJSONObject("data")
                                    if (pictureDataObject.has("url")) {
                                        postItem.page_image = pictureDataObject.optString("url")
                                        post.page_image = postItem.page_image
                                    }
                                }
                            }
                        }

                        /* Media Type */
                        val type = if (postObject.has("media_type")) {
                            postObject.optString("media_type")
                        } else ""

                        if (type == "photo") {

                            // A "zfsUrl" is preferred over "media_url". A photo with zfsUrl "f1"
                            // becomes FILE_ID "f1". One with only media_url "u1" becomes
                            // EXTERNAL_URL "u1".
                            var media = if (postObject.has("zfsUrl")) {
                                postObject.optString("zfsUrl")
                            } else ""

                            // The EXTERNAL_URL media is added even when neither key gave text,
                            // leaving its src as "".
                            if (media.isEmpty()) {
                                if (postObject.has("media_url"))
                                    media = postObject.optString("media_url")
                                postItem.media.add(SocialMedia().apply {
                                    TYPE = MediaTypes.EXTERNAL_URL
                                    src = media
                                })
                            } else {
                                postItem.media.add(SocialMedia().apply {
                                    TYPE = MediaTypes.FILE_ID
                                    src = media
                                })
                            }
                        } else if (type == "video") {

                            var media = if (postObject.has("zfsUrl")) {
                                postObject.optString("zfsUrl")
                            } else ""

                            // Without a zfsUrl the video becomes VIDEO with media_url and
                            // thumbnail_url, each "" when absent.
                            if (media.isEmpty()) {
                                if (postObject.has("media_url"))
                                    media = postObject.optString("media_url")
                                val thumbnailUrl = if (postObject.has("thumbnail_url")) {
                                    postObject.optString("thumbnail_url")
                                } else ""
                                postItem.media.add(SocialMedia().apply {
                                    TYPE = MediaTypes.VIDEO
                                    src = media
                                    thumbnailSrc = thumbnailUrl
                                })
                            } else {
                                // With a zfsUrl the video becomes VIDEO_INTERNAL and also carries
                                // zfsThumbnailUrl, zfsThumbnailSize and zfsSize as text, each ""
                                // when absent.
                                val thumbnailUrl = if (postObject.has("zfsThumbnailUrl")) {
                                    postObject.optString("zfsThumbnailUrl")
                                } else ""
                                val thumbnailSize = if (postObject.has("zfsThumbnailSize")) {
                                    postObject.optString("zfsThumbnailSize")
                                } else ""
                                val mediaSize = if (postObject.has("zfsSize")) {
                                    postObject.optString("zfsSize")
                                } else ""
                                postItem.media.add(SocialMedia().apply {
                                    TYPE = MediaTypes.VIDEO_INTERNAL
                                    src = media
                                    thumbnailSrc = thumbnailUrl
                                    this.thumbnailSize = thumbnailSize
                                    size = mediaSize
                                })
                            }
                        }

                        // Only stories whose parsing finished reach the list; an exception ends
                        // the loop and keeps the earlier ones.
                        post.posts.add(postItem)
                    }
                } catch (e: Exception) {
                    // A malformed story stops parsing; the stories read before it are kept
                }
            }

            // The POST_TYPE mapping matches the reel parser, with "status" becoming MEDIA. Every
            // story is wrapped as FACEBOOK_STORY with network FACEBOOK_PAGE.
            if (post.posts.isNotEmpty()) {
                post.posts.forEach {
                    when {
                        it.type == "link" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "status" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                        it.type == "photo" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                        it.type == "video" && it.status_type == "shared_story" -> {
                            it.POST_TYPE = "LINK"
                        }
                        it.type == "video" -> {
                            it.POST_TYPE = "MEDIA"
                        }
                    }

                    postList.add(
                        ViewModel(
                            type = ViewModel.FACEBOOK_STORY,
                            data = PostModel(
                                NetworkObject.FACEBOOK_PAGE,
                                facebookPost = it
                            )
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Logs failures from the top-level parse or the mapping, and returns the stories built
            // so far.
            MLog.e("PARSER ERROR", e.toString())
        }
        return postList
    }
}
