/*
 * Turns LinkedIn JSON responses into the app's display models: post feeds become lists of
 * ViewModel, each wrapping a PostModel that holds one Post, comment responses become a
 * LinkedinComment, and like responses become lists of Liked. parseLinkedInResponse routes a feed
 * by the shape of its data field: a non-empty array goes to getLinkedInUgcPost, and an object goes
 * to getLinkedinPost. getLinkedInPostsV2 reads a separate layout built from message, attachments
 * and mentions fields. No paging state is kept here; each parser pushes the next cursor to the
 * presenter it was given, and only after checking the presenter's type, so passing null or another
 * type skips that step. The feed parsers end with similar tests that mark each post STATUS, MEDIA
 * or LINK from its media list and link fields.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.LinkedinPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LinkedinComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.api.URLUtil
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
 * A stateless singleton, so every parser can be called from anywhere without setup. Each call
 * builds its own result and shares nothing with other calls except the presenter passed in.
 */
object LinkedinParsers {

    /**
     * Sends a feed response to the parser that matches its shape and returns that parser's list.
     * Null or empty input, a missing data field and an empty data array all give an empty list
     * without calling either parser, so no cursor update reaches the presenter in those cases. The
     * parse here is outside any try, so malformed text throws JSONException to the caller, while
     * the chosen parser parses the same text again inside its own try.
     */
    fun parseLinkedInResponse(jsonData: String?, presenter: Any? = null, networkType: Int): ArrayList<ViewModel> {
        if (jsonData != null && jsonData.isNotEmpty()) {
            val jObject = JSONObject(jsonData)
            // In Kotlin the elvis operator binds tighter than the comparison, so this reads
            // (length ?: 0) > 0, and a missing or non-array data counts as 0. Example: "data": []
            // gives 0 > 0, which is false; the object check then fails too, and the method returns
            // an empty list.
            if (jObject.optJSONArray("data")?.length() ?: 0 > 0) {
                return getLinkedInUgcPost(jsonData, presenter, networkType)
            } else if (jObject.optJSONObject("data") != null) {
                return getLinkedinPost(jsonData, presenter, networkType)
            }
        }
        return ArrayList()
    }

    /**
     * Parses a feed whose data array holds UGC-style posts. Each post's text, media, link preview
     * and author name come from fields nested under specificContent, id~ or responseContext. Each
     * post is classified and wrapped as it is read, so an exception part-way through still returns
     * the posts finished before it. The presenter is told the cursor and that the feed is in UGC
     * mode, but only when it is a PublishedPostsPresenterImpl.
     */
    fun getLinkedInUgcPost(jsonData: String?, presenter: Any? = null, networkType: Int): ArrayList<ViewModel> {
        val Posts = ArrayList<ViewModel>()
        try {
            // Only a holder for the cursor and the page fields here. Parsed posts are wrapped and
            // added to Posts inside the loop rather than collected in this object.
            val linkedinPost = LinkedinPost()
            if (!jsonData.isNullOrEmpty()) {
                val jObject = JSONObject(jsonData)
                // optJSONObject gives null when "cursor" holds something other than an object, so
                // the presenter can be handed null even though the key exists.
                if (jObject.has("cursor"))
                    linkedinPost.cursor = jObject.optJSONObject("cursor")
                // Every non-empty response sets the presenter's cursor: the new one when present,
                // null otherwise. A last page therefore clears the old value instead of leaving it
                // in place.
                if (jObject.has("cursor")) {
                    if(presenter is PublishedPostsPresenterImpl)
                    presenter.updateCursor(linkedinPost.cursor)}
                else {
                    if(presenter is PublishedPostsPresenterImpl)
                    presenter.updateCursor(null)
                }
                if(presenter is PublishedPostsPresenterImpl)
                // Set on every non-empty response, before any post is read, so the presenter
                // learns the feed format even when data turns out to be empty.
                presenter.isUGCPost(true)
                // The page name and image are stored but not copied onto posts in this method.
                // Posts here take their author name from author~ and get an empty user_image.
                if (jObject.has("page_name"))
                    linkedinPost.page_name = jObject.optString("page_name")
                if (jObject.has("page_image"))
                    linkedinPost.page_image = jObject.optString("page_image")
                if (jObject.has("data")) {
                    val dataObj = jObject.opt("data")
                    if (dataObj is JSONArray) {
                        val dataArray = dataObj
                        for (i in 0 until dataArray.length()) {
                            val post = Post()
                            // A data element that is not an object throws ClassCastException. The
                            // catch below then ends the whole loop, and the posts added before it
                            // are still returned.
                            val currObject = dataArray.get(i) as JSONObject
                            //id
                            val id = currObject.optString("id")
                            // Strips either URN prefix to leave the numeric part. Example:
                            // "urn:li:ugcPost:123" gives "123", and "urn:li:share:9" gives "9". An
                            // id with neither prefix passes through unchanged.
                            val postId = currObject.optString("id").replace("urn:li:ugcPost:","").replace("urn:li:share:","")
                            val specificContent = currObject.optJSONObject("specificContent")
                            // The dotted string is one literal key in the JSON, not a nested path,
                            // so it must match the response key exactly.
                            val shareContent = specificContent?.optJSONObject("com.linkedin.ugc.ShareContent")
                            val shareCommentary = shareContent?.optJSONObject("shareCommentary")
                            val comment = shareCommentary?.optString("text")
                            // Null when specificContent or ShareContent is missing. Null matches
                            // none of the named cases, so such posts go through the reshare and
                            // reply handling in the else branch.
                            val shareMediaCategory = shareContent?.optString("shareMediaCategory")
                            var linkUrl: String? = null

                            var title: String? = null
                            var description: String? = null
                            var thumbnail: String? = null
                            when (shareMediaCategory) {
                                "IMAGE" -> {
                                    // The non-null assertion holds because shareMediaCategory can
                                    // only be "IMAGE" when shareContent was non-null.
                                    val mediaArray = shareContent!!.optJSONArray("media")
                                    if (mediaArray.length() > 0) {
                                        // Every media entry becomes its own EXTERNAL_URL item, so
                                        // a post with three images gets three media items and is
                                        // later classified as MEDIA.
                                        for (j in 0 until mediaArray.length()) {
                                            val socialMedia = SocialMedia()
                                            val currentMediaObject = mediaArray.get(j) as JSONObject
                                            // optString returns an empty string when originalUrl
                                            // is absent, so an entry without a URL still adds a
                                            // media item with an empty src.
                                            socialMedia.src = currentMediaObject.optString("originalUrl")
                                            socialMedia.TYPE = MediaTypes.EXTERNAL_URL
                                            post.media.add(socialMedia)
                                        }
                                    }
                                }
                                "VIDEO" -> {
                                    val socialMedia = SocialMedia()
                                    // The video is not given a file URL. The item points to the
                                    // post's page, built from the full URN, and is typed
                                    // VIDEO_LINK so it is shown as a link to LinkedIn.
                                    socialMedia.src = URLUtil.getLinkedinPosturl(id)
                                    socialMedia.TYPE = MediaTypes.VIDEO_LINK
                                    post.media.add(socialMedia)
                                }
                                "ARTICLE" -> {
                                    val mediaArray = shareContent!!.optJSONArray("media")
                                    if (mediaArray.length() > 0) {
                                        // Only the first media entry of an article is read. Any
                                        // further entries are ignored.
                                        linkUrl = (mediaArray.get(0) as JSONObject).optString("originalUrl")
                                        // The media's title text goes into description, and its
                                        // description text goes into title. The assignments near
                                        // the end swap them again (link_title = description,
                                        // link_description = title). The net result is that
                                        // link_title shows the article title and link_description
                                        // shows the article description.
                                        description = (mediaArray.get(0) as JSONObject).optJSONObject("title")?.optString("text")
                                        title = (mediaArray.get(0) as JSONObject).optJSONObject("description")?.optString("text")
                                        // The thumbnail is taken from the first thumbnail entry
                                        // only, and only when the array has at least one entry.
                                        // Otherwise it stays null and ends up as an empty string.
                                        if((mediaArray.get(0) as JSONObject).optJSONArray("thumbnails").length()>0){
                                            thumbnail = ((mediaArray.get(0) as JSONObject).optJSONArray("thumbnails").get(0) as JSONObject).optString("url")
                                        }
                                    }
                                }
                                else -> {
                                    // Covers every other category, including null. A reshare
                                    // expanded under id~.resharedShare~ is checked first.
                                    // Otherwise a reply or share context under responseContext is
                                    // checked. If neither exists, the post keeps only its own
                                    // commentary and becomes STATUS.
                                    val resharedDetails = currObject.optJSONObject("id~")?.optJSONObject("resharedShare~")
                                    val responseContext = currObject.optJSONObject("responseContext")
                                    if (resharedDetails != null) {
                                        // The reshared text lands in title and so ends up in
                                        // link_description. The owner name from getTitle lands in
                                        // description and so ends up in link_title.
                                        title = resharedDetails.optJSONObject("text")?.optString("text") ?: ""
                                        description = getTitle(resharedDetails.optJSONObject("owner~"))
                                        // Uses the entityLocation of the first content entity as
                                        // the preview image. It falls back to an empty string when
                                        // content or contentEntities is missing.
                                        thumbnail = resharedDetails.optJSONObject("content")?.optJSONArray("contentEntities")?.get(0)?.let { (it as JSONObject).optString("entityLocation")} ?: ""
                                        // The link opens the reshared share, not the resharing
                                        // post, because it is built from the resharedShare id.
                                        linkUrl = URLUtil.getLinkedinPosturl(currObject.optJSONObject("id~")?.optString("resharedShare"))
                                    } else if (responseContext != null) {
                                        // parent~ is the expanded parent post. parent alone is
                                        // just its id, which is used when the expansion is
                                        // missing.
                                        val originalPost = responseContext.optJSONObject("parent~")
                                        val originalId = responseContext.optString("parent")
                                        if (originalPost != null) {
                                            val orgSpecContent = originalPost.optJSONObject("specificContent")
                                            val orgShareContent = orgSpecContent?.optJSONObject("com.linkedin.ugc.ShareContent")
                                            val orgShareMediaCategory = orgShareContent?.optString("shareMediaCategory")
                                            val orgShareCommentary = orgShareContent?.optJSONObject("shareCommentary")
                                            // The parent's commentary becomes the preview body
                                            // (link_description), and its author's name from
                                            // getTitle becomes link_title.
                                            title = orgShareCommentary?.optString("text")
                                            description = getTitle(originalPost.optJSONObject("author~"))
                                            linkUrl = URLUtil.getLinkedinPosturl(responseContext.optString("parent"))
                                        } else if (originalId.isNotEmpty()) {
                                            linkUrl = URLUtil.getLinkedinPosturl(originalId)
                                            description = "Shared Post"
                                            title = linkUrl
                                        }
                                    }
                                }
                            }
                            post.isUGCResponse = true
                            // Every UGC post gets the bare numeric id. The full URN is kept
                            // separately in updateKey on the next lines.
                            post.post_id = postId ?: ""
                            post.comment = comment ?: ""
                            // Falls back to "0" only when created is missing. A created object
                            // without time gives an empty string from optString.
                            post.timestamp = currObject.optJSONObject("created")?.optString("time") ?: "0"
                            post.updateKey = id
                            // These four lines map the local title and description onto the post's
                            // fields. See the swap described where the article fields are read.
                            post.link_title = description ?: ""
                            post.link_url = linkUrl ?: ""
                            post.link_description = title ?: ""
                            post.link_thumbnail = thumbnail ?: ""
                            // Prefers localizedName. When that is empty, it joins the first and
                            // last names with a space. Example: localizedFirstName "Ann" and
                            // localizedLastName "Lee" give "Ann Lee". With no author~ at all the
                            // result is a single space.
                            val name = currObject.optJSONObject("author~")?.optString("localizedName")?.takeIf { it.isNotEmpty() } ?: "${currObject.optJSONObject("author~")?.optString("localizedFirstName") ?: ""} ${currObject.optJSONObject("author~")?.optString("localizedLastName") ?: ""}"
                            post.user_name = name
                            post.user_image = ""
                            // UGC posts are always marked commentable, whatever the response says.
                            post.isCommentable = true

                            // A post with no media and no link title or description is STATUS.
                            // Media wins over link fields, so an image post that also has a title
                            // is MEDIA. A post with a link title and no media is LINK.
                            if (post.media.isEmpty() && post.link_title.isEmpty() && post.link_description.isEmpty()) {
                                post.POST_TYPE = "STATUS"
                                Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network =  networkType, linkedinPost = post)))
                            } else if (post.media.isNotEmpty()) {
                                post.POST_TYPE = "MEDIA"
                                Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network =  networkType, linkedinPost = post)))
                            } else if (post.link_title.isNotEmpty()) {
                                post.POST_TYPE = "LINK"
                                Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network =  networkType, linkedinPost = post)))
                            } else {
                                post.POST_TYPE = "STATUS"
                                Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network =  networkType, linkedinPost = post)))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure is logged and reported as an analytics error event, and the method
            // then returns the posts already built.
            e.printStackTrace()
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("LinkedIn UGC parser error" to e.toString()))
        }
        return Posts
    }

    /**
     * Returns "first last" built from localizedFirstName and localizedLastName, but only when
     * localizedName is non-empty. Otherwise it returns an empty string. With a null ownerInfo,
     * optString yields null, isNullOrEmpty is true, and the result is "".
     */
    private fun getTitle(ownerInfo: JSONObject?): String {
        return if (!ownerInfo?.optString("localizedName").isNullOrEmpty()) "${ownerInfo?.optString("localizedFirstName")} ${ownerInfo?.optString("localizedLastName")}" else ""
    }

    /**
     * Parses the older feed layout, where data is either an array of posts or an object whose
     * values array holds them. Each post's fields are filled from several optional sources in a
     * fixed order, so later sources override earlier ones. All posts are collected first and
     * classified only after parsing, so an exception anywhere results in an empty list.
     */
    fun getLinkedinPost(jsonData: String?, presenter: Any? = null, networkType: Int): ArrayList<ViewModel> {
        val Posts = ArrayList<ViewModel>()

        try {
            val linkedinPost = LinkedinPost()
            if (!jsonData.isNullOrEmpty() && jsonData.isNotEmpty()) {
                val jObject = JSONObject(jsonData)
                // A paging object takes precedence over a top-level cursor. Its "after" value is
                // read as a string, while "cursor" is read as an object.
                if (jObject.has("paging")) {
                    // If "paging" holds something other than an object, the empty fallback has no
                    // "after", and the presenter's cursor is cleared.
                    val pagingObject = jObject.optJSONObject("paging") ?: JSONObject()
                    if (pagingObject.has("after")) {
                        linkedinPost.cursor = pagingObject.optString("after")
                        if(presenter is PublishedPostsPresenterImpl)
                        presenter.updateCursor(linkedinPost.cursor)
                    } else {
                        if(presenter is PublishedPostsPresenterImpl)
                        presenter.updateCursor(null)
                    }
                }
                else if (jObject.has("cursor")) {
                    linkedinPost.cursor = jObject.optJSONObject("cursor")
                    if(presenter is PublishedPostsPresenterImpl)
                    presenter.updateCursor(linkedinPost.cursor)}
                else {
                    if(presenter is PublishedPostsPresenterImpl)
                    presenter.updateCursor(null)
                }
                if (jObject.has("page_name"))
                    linkedinPost.page_name = jObject.optString("page_name")
                if (jObject.has("page_image"))
                    linkedinPost.page_image = jObject.optString("page_image")
                // data may be absent, an array of posts, or an object with its own cursor, page
                // fields and values array. Any other type yields no posts.
                if (jObject.has("data")) {
                    val dataObj = jObject.opt("data")
                    if (dataObj is JSONArray) {
                        val dataArray = dataObj
                        for (i in 0 until dataArray.length()) {
                            val post = Post()
                            val currObject = dataArray.get(i) as JSONObject

                            // Flags and counts are set only when present, so a missing key leaves
                            // whatever default Post gives. When present, a non-boolean value reads
                            // as false.
                            if (currObject.has("isCommentable"))
                                post.isCommentable = currObject.optBoolean("isCommentable", false)
                            if (currObject.has("isLikable"))
                                post.isLikable = currObject.optBoolean("isLikable", false)
                            if (currObject.has("isLiked"))
                                post.isLiked = currObject.optBoolean("isLiked", false)
                            if (currObject.has("numLikes"))
                                post.numLikes = currObject.optString("numLikes")

                            // A direct timestamp wins over created.time. If neither exists,
                            // timestamp keeps the Post default.
                            if (currObject.has("timestamp"))
                                post.timestamp = currObject.optString("timestamp")
                            else if (currObject.has("created")) {
                                val createdObject = currObject.optJSONObject("created") ?: JSONObject()
                                if (createdObject.has("time"))
                                    post.timestamp = createdObject.optString("time")
                            }
                            if (currObject.has("updateComments")) {
                                val commentObject = currObject.optJSONObject("updateComments") ?: JSONObject()
                                if (commentObject.has("_total"))
                                    post.comments_total = commentObject.optString("_total")
                            }
                            if (currObject.has("updateKey"))
                                post.updateKey = currObject.optString("updateKey")
                            // activity is used only when no updateKey was found, so updateKey wins
                            // when both exist.
                            if (post.updateKey.isEmpty() && currObject.has("activity"))
                                post.updateKey = currObject.optString("activity")

                            // The company share is read first. Fields set here can be overwritten
                            // below by top-level content and updateShareDetails.
                            if (currObject.has("updateContent")) {
                                val updateContentObject = currObject.optJSONObject("updateContent") ?: JSONObject()
                                if (updateContentObject.has("companyStatusUpdate")) {
                                    val companyStatusUpdateObject = updateContentObject.optJSONObject("companyStatusUpdate") ?: JSONObject()
                                    if (companyStatusUpdateObject.has("share")) {
                                        val shareObject = companyStatusUpdateObject.optJSONObject("share") ?: JSONObject()
                                        if (shareObject.has("comment"))
                                            post.comment = shareObject.optString("comment")
                                        if (shareObject.has("id"))
                                            post.post_id = shareObject.optString("id")
                                        if (shareObject.has("content")) {
                                            val contentObject = shareObject.optJSONObject("content") ?: JSONObject()
                                            // A share with a title is treated as a link preview,
                                            // with the image as its thumbnail. A share with an
                                            // image and no title turns that image into a media
                                            // item instead.
                                            if (contentObject.has("title")) {
                                                post.link_title = contentObject.optString("title")
                                                if (contentObject.has("description"))
                                                    post.link_description = contentObject.optString("description")
                                                if (contentObject.has("submittedImageUrl"))
                                                    post.link_thumbnail = contentObject.optString("submittedImageUrl")
                                                if (contentObject.has("submittedUrl"))
                                                    post.link_url = contentObject.optString("submittedUrl")
                                            } else if (contentObject.has("submittedImageUrl")) {
                                                post.media.add(SocialMedia(contentObject.optString("submittedImageUrl"), TYPE = MediaTypes.EXTERNAL_URL))

                                            }

                                        }
                                    }
                                }
                            }
                            // The top-level id is used only when the share supplied no id.
                            if (post.post_id.isEmpty() && currObject.has("id"))
                                post.post_id = currObject.optString("id")
                            // Top-level content is read after the share, so its title,
                            // description, URL and thumbnail replace values set from the share.
                            if (currObject.has("content")) {
                                val contentObject = currObject.optJSONObject("content") ?: JSONObject()
                                if (contentObject.has("title")) {
                                    post.link_title = contentObject.optString("title")
                                    if (contentObject.has("description"))
                                        post.link_description = contentObject.optString("description")
                                    // Only the first content entity supplies the link URL and
                                    // first thumbnail. Other entities are ignored in the titled
                                    // case.
                                    if (contentObject.has("contentEntities")) {
                                        val contentEntities = contentObject.optJSONArray("contentEntities") ?: JSONArray()
                                        if (contentEntities.length() > 0) {
                                            val contentEntitiesObject = contentEntities.get(0) as JSONObject
                                            if (contentEntitiesObject.has("entityLocation"))
                                                post.link_url = contentEntitiesObject.optString("entityLocation")
                                            if (contentEntitiesObject.has("thumbnails")) {
                                                val thumbnails = contentEntitiesObject.optJSONArray("thumbnails") ?: JSONArray()
                                                if (thumbnails.length() > 0) {
                                                    val thumbnailObject = thumbnails.get(0) as JSONObject
                                                    if (thumbnailObject.has("resolvedUrl"))
                                                        post.link_thumbnail = thumbnailObject.optString("resolvedUrl")
                                                }
                                            }
                                        }
                                    }
                                } else if (contentObject.has("contentEntities")) {
                                    val contentEntities = contentObject.optJSONArray("contentEntities") ?: JSONArray()
                                    if (contentEntities.length() > 0) {
                                        val contentEntitiesObject = contentEntities.get(0) as JSONObject
                                        if (contentEntitiesObject.has("thumbnails")) {
                                            val contentArray = contentEntitiesObject.optJSONArray("thumbnails") ?: JSONArray()
                                            if (contentArray.length() > 0) {
                                                for (j in 0 until contentArray.length()) {
                                                    val thumbnailObject = contentArray.get(j) as JSONObject
                                                    if (thumbnailObject.has("resolvedUrl"))
                                                        post.media.add(SocialMedia(thumbnailObject.optString("resolvedUrl"), TYPE = MediaTypes.EXTERNAL_URL))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The nested text.text is only a fallback. It fills comment when
                            // neither the share nor any earlier source did.
                            if (post.comment.isEmpty() && currObject.has("text")) {
                                val textObject = currObject.optJSONObject("text") ?: JSONObject()
                                if (textObject.has("text"))
                                    post.comment = textObject.optString("text")
                            }
                            // updateShareDetails is applied last, so its comment and submittedUrl
                            // replace any earlier values. Its image is added to media, which may
                            // already hold images from other sources.
                            if (currObject.has("updateShareDetails")) {
                                val updateShareDetailsObject = currObject.optJSONObject("updateShareDetails") ?: JSONObject()
                                if (updateShareDetailsObject.has("comment"))
                                    post.comment = updateShareDetailsObject.optString("comment")
                                if (updateShareDetailsObject.has("submittedUrl"))
                                    post.link_url = updateShareDetailsObject.optString("submittedUrl")
                                if (updateShareDetailsObject.has("submittedImageUrl")) {
                                    post.media.add(SocialMedia(updateShareDetailsObject.optString("submittedImageUrl"), TYPE = MediaTypes.EXTERNAL_URL))
                                }
                            }
                            // Every post shows the page's name and image, not a per-post author.
                            // Both are empty if the response had no page fields.
                            post.user_name = linkedinPost.page_name
                            post.user_image = linkedinPost.page_image
                            // Posts are only collected here. Their type and wrapping happen after
                            // all parsing ends.
                            linkedinPost.posts.add(post)
                        }
                    } else if (dataObj is JSONObject) {

                        if (dataObj.has("cursor"))
                            linkedinPost.cursor = dataObj.optJSONObject("cursor")
                        // A cursor inside the data object is pushed again and replaces the one
                        // sent from the top level. Without it, the earlier top-level decision
                        // stays.
                        if (dataObj.has("cursor")) {
                            if(presenter is PublishedPostsPresenterImpl)
                            presenter.updateCursor(linkedinPost.cursor)}
                        // Page fields inside the data object override any top-level ones. They are
                        // read before the loop, so every post in values sees them.
                        if (dataObj.has("page_name"))
                            linkedinPost.page_name = dataObj.optString("page_name")
                        if (dataObj.has("page_image"))
                            linkedinPost.page_image = dataObj.optString("page_image")

                        // A missing values key yields no posts. A values key that is not an array
                        // is replaced by an empty one.
                        if (dataObj.has("values")) {
                            val dataArray = dataObj.optJSONArray("values") ?: JSONArray()
                            for (i in 0 until dataArray.length()) {
                                val post = Post()
                                val currObject = dataArray.get(i) as JSONObject

                                if (currObject.has("isCommentable"))
                                    post.isCommentable = currObject.optBoolean("isCommentable", false)
                                if (currObject.has("isLikable"))
                                    post.isLikable = currObject.optBoolean("isLikable", false)
                                if (currObject.has("isLiked"))
                                    post.isLiked = currObject.optBoolean("isLiked", false)
                                // This layout names its counters likes_count and comments_count,
                                // unlike the numLikes and updateComments._total read from array
                                // entries.
                                if (currObject.has("likes_count"))
                                    post.numLikes = currObject.optString("likes_count")
                                if (currObject.has("comments_count"))
                                    post.comments_total = currObject.optString("comments_count")

                                if (currObject.has("timestamp"))
                                    post.timestamp = currObject.optString("timestamp")
                                else if (currObject.has("lastModified")) {
                                    val lastModifiedObject = currObject.optJSONObject("lastModified") ?: JSONObject()
                                    if (lastModifiedObject.has("time"))
                                        post.timestamp = lastModifiedObject.optString("time")
                                }
                                if (currObject.has("updateKey"))
                                    post.updateKey = currObject.optString("updateKey")
                                if (post.updateKey.isEmpty() && currObject.has("activity"))
                                    post.updateKey = currObject.optString("activity")

                                if (currObject.has("updateContent")) {
                                    val updateContentObject = currObject.optJSONObject("updateContent") ?: JSONObject()
                                    if (updateContentObject.has("companyStatusUpdate")) {
                                        val companyStatusUpdateObject = updateContentObject.optJSONObject("companyStatusUpdate") ?: JSONObject()
                                        if (companyStatusUpdateObject.has("share")) {
                                            val shareObject = companyStatusUpdateObject.optJSONObject("share") ?: JSONObject()
                                            if (shareObject.has("comment"))
                                                post.comment = shareObject.optString("comment")
                                            if (shareObject.has("id"))
                                                post.post_id = shareObject.optString("id")
                                            if (shareObject.has("content")) {
                                                val contentObject = shareObject.optJSONObject("content") ?: JSONObject()
                                                if (contentObject.has("title")) {
                                                    post.link_title = contentObject.optString("title")
                                                    if (contentObject.has("description"))
                                                        post.link_description = contentObject.optString("description")
                                                    if (contentObject.has("submittedImageUrl"))
                                                        post.link_thumbnail = contentObject.optString("submittedImageUrl")
                                                    if (contentObject.has("submittedUrl"))
                                                        post.link_url = contentObject.optString("submittedUrl")
                                                } else if (contentObject.has("submittedImageUrl")) {
                                                    post.media.add(SocialMedia(contentObject.optString("submittedImageUrl"), TYPE = MediaTypes.EXTERNAL_URL))

                                                }

                                            }
                                        }
                                    }
                                }
                                if (post.post_id.isEmpty() && currObject.has("id"))
                                    post.post_id = currObject.optString("id")
                                if (currObject.has("content")) {
                                    val contentObject = currObject.optJSONObject("content") ?: JSONObject()
                                    if (contentObject.has("title")) {
                                        post.link_title = contentObject.optString("title")
                                        if (contentObject.has("description"))
                                            post.link_description = contentObject.optString("description")
                                        if (contentObject.has("contentEntities")) {
                                            val contentEntities = contentObject.optJSONArray("contentEntities") ?: JSONArray()
                                            if (contentEntities.length() > 0) {
                                                val contentEntitiesObject = contentEntities.get(0) as JSONObject
                                                if (contentEntitiesObject.has("entityLocation"))
                                                    post.link_url = contentEntitiesObject.optString("entityLocation")
                                                if (contentEntitiesObject.has("thumbnails")) {
                                                    val thumbnails = contentEntitiesObject.optJSONArray("thumbnails") ?: JSONArray()
                                                    if (thumbnails.length() > 0) {
                                                        val thumbnailObject = thumbnails.get(0) as JSONObject
                                                        if (thumbnailObject.has("resolvedUrl"))
                                                            post.link_thumbnail = thumbnailObject.optString("resolvedUrl")
                                                    }
                                                }
                                            }
                                        }
                                    } else if (contentObject.has("contentEntities")) {
                                        val contentEntities = contentObject.optJSONArray("contentEntities") ?: JSONArray()
                                        if (contentEntities.length() > 0) {
                                            val contentEntitiesObject = contentEntities.get(0) as JSONObject
                                            if (contentEntitiesObject.has("thumbnails")) {
                                                val contentArray = contentEntitiesObject.optJSONArray("thumbnails") ?: JSONArray()
                                                if (contentArray.length() > 0) {
                                                    for (j in 0 until contentArray.length()) {
                                                        val thumbnailObject = contentArray.get(j) as JSONObject
                                                        if (thumbnailObject.has("resolvedUrl"))
                                                            post.media.add(SocialMedia(thumbnailObject.optString("resolvedUrl"), TYPE = MediaTypes.EXTERNAL_URL))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (post.comment.isEmpty() && currObject.has("text")) {
                                    val textObject = currObject.optJSONObject("text") ?: JSONObject()
                                    if (textObject.has("text"))
                                        post.comment = textObject.optString("text")
                                }
                                if (currObject.has("updateShareDetails")) {
                                    val updateShareDetailsObject = currObject.optJSONObject("updateShareDetails") ?: JSONObject()
                                    if (updateShareDetailsObject.has("comment"))
                                        post.comment = updateShareDetailsObject.optString("comment")
                                    if (updateShareDetailsObject.has("submittedUrl"))
                                        post.link_url = updateShareDetailsObject.optString("submittedUrl")
                                    if (updateShareDetailsObject.has("submittedImageUrl")) {
                                        post.media.add(SocialMedia(updateShareDetailsObject.optString("submittedImageUrl"), TYPE = MediaTypes.EXTERNAL_URL))
                                    }
                                }
                                post.user_name = linkedinPost.page_name
                                post.user_image = linkedinPost.page_image
                                linkedinPost.posts.add(post)
                            }
                        }
                    }
                }
            }
            // Runs only after all posts parsed, so any exception above skips this block and
            // returns an empty list.
            if (linkedinPost.posts.isNotEmpty()) {
                for (post in linkedinPost.posts) {

                    // Same tests as the UGC parser: no media and no link text gives STATUS, any
                    // media gives MEDIA, and a link title gives LINK.
                    if (post.media.isEmpty() && post.link_title.isEmpty() && post.link_description.isEmpty()) {
                        post.POST_TYPE = "STATUS"
                        Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType, linkedinPost = post)))
                    } else if (post.media.isNotEmpty()) {
                        post.POST_TYPE = "MEDIA"
                        Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType , linkedinPost = post)))
                    } else if (post.link_title.isNotEmpty()) {
                        post.POST_TYPE = "LINK"
                        Posts.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType, linkedinPost = post)))
                    }
                }
            }

        } catch (e: Exception) {
            // Failures are only logged. The caller gets the Posts list, which is empty when
            // parsing threw, because classification comes after parsing.
            MLog.e("PARSER ERROR", e.toString())
        }

        return Posts
    }


    /**
     * Returns the number of entries in the data array as a string. Example: three likers give "3".
     * Null or empty input, a missing or non-array data, and malformed JSON all give "".
     */
    fun getLinkedInLikesCount(jsonData: String?, presenter: PostDetailPresenterImpl): String {
        var size = ""
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val mainObject = JSONObject(jsonData)
                if (mainObject.optJSONArray("data") != null) {
                    val array = mainObject.optJSONArray("data")
                    size = array.length().toString()
                } else
                    size = ""
            }


        } catch (e:java.lang.Exception) {
            MLog.e("PARSER ERROR", e.toString())
            e.printStackTrace()
        }
        return size
    }

    /**
     * Builds a LinkedinComment whose comments list gets one LNComments per data entry. It also
     * sets the presenter's cursor for the next page. Fields missing from an entry keep the
     * LNComments defaults.
     */
    fun getLinkedinComment(jsonData:String?, presenter: PostDetailPresenterImpl):LinkedinComment{
       // The try sits inside apply, so comments added before a failure stay in the returned object
       // rather than being lost.
       val comment:LinkedinComment=  LinkedinComment().apply {
            try {
                if (!jsonData.isNullOrEmpty() && jsonData.isNotEmpty()) {
                    val jObject: JSONObject = JSONObject(jsonData)
                    if (jObject.has("paging"))
                        // The cursor is the whole paging object as a JSON string, and only when it
                        // has "after". Otherwise it is null, so the last page clears it.
                        presenter.cursor = if(jObject.optJSONObject("paging")?.has("after") == true)jObject.optJSONObject("paging").toString() else null
                    else
                        presenter.cursor = null
                    if (jObject.has("data")) {
                        // A data value that is not an array is replaced by an empty one and yields
                        // no comments.
                        val dataArray: JSONArray = jObject.optJSONArray("data") ?: JSONArray()
                        for (i in 0 until dataArray.length()) {
                            val currObject: JSONObject = dataArray.get(i) as JSONObject
                            val com_comm = LNComments()
                            if (currObject.has("message")) {
                                val messageObject = currObject.optJSONObject("message") ?: JSONObject()
                                if (messageObject.has("text"))
                                    com_comm.comment = messageObject.optString("text")
                            }
                            if (currObject.has("id"))
                                com_comm.id = currObject.optString("id")
                            if (currObject.has("created")) {
                                val createdObject = currObject.optJSONObject("created") ?: JSONObject()
                                if (createdObject.has("time"))
                                    com_comm.time = createdObject.optString("time")
                            }
                            if (currObject.has("userObject")) {
                                val userObject = currObject.optJSONObject("userObject") ?: JSONObject()
                                if (userObject.has("userName"))
                                    com_comm.userName = userObject.optString("userName")
                                if (userObject.has("userImage"))
                                    com_comm.userImage = userObject.optString("userImage")

                            }
                            // Only the first content entry's url is used as the comment's image.
                            // If media is null on the LNComments, the safe calls skip setting it.
                            if(currObject.has("content")){
                                val contentArrayObj = currObject.optJSONArray("content") ?: JSONArray()
                                if(contentArrayObj.length() > 0){
                                    // getJSONObject throws when the first entry is not an object.
                                    // The catch below then stops parsing, but earlier comments are
                                    // kept.
                                    com_comm.media?.src = contentArrayObj.getJSONObject(0).optString("url")
                                    com_comm.media?.TYPE = MediaTypes.EXTERNAL_URL

                                }
                            }
                                comments.add(com_comm)
                        }

                    }
                }

            } catch (e:Exception) {
                // Logged only. The returned LinkedinComment holds whatever was added before the
                // failure.
                MLog.e("PARSER ERROR", e.toString())
            }

        }

        return comment
    }


    /**
     * Same as getLinkedinComment, except comment media is not read and data may be a single object
     * instead of an array. The presenter's cursor is set the same way.
     */
    fun getLinkedinProfileComment(jsonData:String?, presenter: PostDetailPresenterImpl):LinkedinComment{
        val comment:LinkedinComment=  LinkedinComment().apply {
            try {
                if (!jsonData.isNullOrEmpty() && jsonData.isNotEmpty()) {
                    val jObject: JSONObject = JSONObject(jsonData)
                    if (jObject.has("paging"))
                        presenter.cursor = if(jObject.optJSONObject("paging")?.has("after") == true)jObject.optJSONObject("paging").toString() else null
                    else
                        presenter.cursor = null
                    if (jObject.has("data")) {
                        // optJSONArray returns null for a non-array value, and that selects the
                        // single-object path below.
                        val dataArray: JSONArray? = jObject.optJSONArray("data")
                        if (dataArray != null) {
                            for (i in 0 until dataArray.length()) {
                                val currObject: JSONObject = dataArray.get(i) as JSONObject
                                val com_comm = LNComments()
                                if (currObject.has("message")) {
                                    val messageObject = currObject.optJSONObject("message") ?: JSONObject()
                                    if (messageObject.has("text"))
                                        com_comm.comment = messageObject.optString("text")
                                }
                                if (currObject.has("id"))
                                    com_comm.id = currObject.optString("id")
                                if (currObject.has("created")) {
                                    val createdObject = currObject.optJSONObject("created") ?: JSONObject()
                                    if (createdObject.has("time"))
                                        com_comm.time = createdObject.optString("time")
                                }
                                if (currObject.has("userObject")) {
                                    val userObject = currObject.optJSONObject("userObject") ?: JSONObject()
                                    if (userObject.has("userName"))
                                        com_comm.userName = userObject.optString("userName")
                                    if (userObject.has("userImage"))
                                        com_comm.userImage = userObject.optString("userImage")

                                }
                                comments.add(com_comm)
                            }
                        }else  {
                            // A data value that is neither an array nor an object becomes an empty
                            // object here. That still adds exactly one LNComments with default
                            // fields.
                            val currObject: JSONObject = jObject.optJSONObject("data") ?: JSONObject()
                            val com_comm = LNComments()
                            if (currObject.has("message")) {
                                val messageObject = currObject.optJSONObject("message") ?: JSONObject()
                                if (messageObject.has("text"))
                                    com_comm.comment = messageObject.optString("text")
                            }
                            if (currObject.has("id"))
                                com_comm.id = currObject.optString("id")
                            if (currObject.has("created")) {
                                val createdObject = currObject.optJSONObject("created") ?: JSONObject()
                                if (createdObject.has("time"))
                                    com_comm.time = createdObject.optString("time")
                            }
                            if (currObject.has("userObject")) {
                                val userObject = currObject.optJSONObject("userObject") ?: JSONObject()
                                if (userObject.has("userName"))
                                    com_comm.userName = userObject.optString("userName")
                                if (userObject.has("userImage"))
                                    com_comm.userImage = userObject.optString("userImage")

                            }
                            comments.add(com_comm)
                        }

                    }
                }

            } catch (e:Exception) {
                MLog.e("PARSER ERROR", e.toString())
            }

        }

        return comment
    }

    /**
     * Builds one Liked per data entry that has a userObject. It also pushes the paging state to a
     * LikesPresenterImpl.
     */
    fun getLinkedInLikes(jsonData: String?, presenter: Any?): ArrayList<Liked> {
        val likeList = ArrayList<Liked>()

        // This parse is outside any try, so malformed JSON throws JSONException to the caller.
        var likedObj = JSONObject(jsonData)

        // A cursor object wins over a paging object. With neither, the presenter's cursor is set
        // to null.
        if (likedObj.has("cursor"))
        {
            var cursorObject = likedObj.optJSONObject("cursor")
            if(presenter is LikesPresenterImpl)
            presenter .updateCursor(cursorObject)
        }
        else if (likedObj.has("paging"))
        {
            var pagingObject = likedObj.optJSONObject("paging")
            if(presenter is LikesPresenterImpl)
            // The whole paging object is passed, not just its "after" value.
            presenter.updateCursor(pagingObject)
        }
        else
        {
            if(presenter is LikesPresenterImpl)
            presenter.updateCursor(null)
        }



        if (likedObj.has("data")) {

            // A data value that is not an array is replaced by an empty one, so no likes are
            // returned.
            val data_array = likedObj.optJSONArray("data") ?: JSONArray()

            for (d in 0 until data_array.length()) {
                var liked = Liked()
                val dataObject = data_array[d] as JSONObject
                // Entries without a userObject are skipped. An empty userObject still adds a Liked
                // with default fields.
                if (dataObject.has("userObject")) {
                    val userObject = dataObject.optJSONObject("userObject") ?: JSONObject()
                    if (userObject.has("id"))
                        liked.id = userObject.optString("id")

                    if (userObject.has("userName"))
                        liked.name = userObject.optString("userName")

                    if (userObject.has("userUrl"))
                        liked.link = userObject.optString("userUrl")

                    if (userObject.has("userImage"))
                        liked.pic = userObject.optString("userImage")
                    likeList.add(liked)
                }
            }
        }
        return likeList
    }

    /**
     * Same entry handling as getLinkedInLikes. Paging is passed as a string through
     * updateCursorString, and "no more pages" is an empty string instead of null.
     */
    fun getLinkedInLikesUGC(jsonData: String?, presenter: Any?): ArrayList<Liked> {
        val likeList = ArrayList<Liked>()

        // This parse is outside any try, so malformed JSON throws JSONException to the caller.
        var likedObj = JSONObject(jsonData)


        if (likedObj.has("paging"))
        {
            if(likedObj.optJSONObject("paging").has("after"))
            {
                // optString on an object value returns its JSON text, so the presenter receives
                // the whole paging object serialized.
                var pagingString = likedObj.optString("paging")
                if(presenter is LikesPresenterImpl)
                    presenter.updateCursorString(pagingString)
            }
            else{
                if(presenter is LikesPresenterImpl)
                    presenter.updateCursorString("")
            }

        }
        else{
            if(presenter is LikesPresenterImpl)
                presenter.updateCursorString("")
        }


        if (likedObj.has("data")) {
            val data_array = likedObj.optJSONArray("data") ?: JSONArray()

            for (d in 0 until data_array.length()) {
                var liked = Liked()
                val dataObject = data_array[d] as JSONObject
                if (dataObject.has("userObject")) {
                    val userObject = dataObject.optJSONObject("userObject") ?: JSONObject()
                    if (userObject.has("id"))
                        liked.id = userObject.optString("id")

                    if (userObject.has("userName"))
                        liked.name = userObject.optString("userName")

                    if (userObject.has("userUrl"))
                        liked.link = userObject.optString("userUrl")

                    if (userObject.has("userImage"))
                        liked.pic = userObject.optString("userImage")
                    likeList.add(liked)
                }
            }
        }
        return likeList
    }

    /**
     * Parses a feed in which each post carries message, attachments, mentions and from fields. It
     * returns wrapped posts marked as UGC responses. Posts are wrapped inside the loop, so a
     * failure part-way through still returns the earlier ones.
     */
    fun getLinkedInPostsV2(response: String, presenter: Any? = null, networkType: Int): ArrayList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        try {
            if (response.isNotEmpty() && response.isNotEmpty()) {
                val mainObject = JSONObject(response)
                // The cursor sits at paging.cursor.after and is sent to either monitor presenter
                // type. When it is absent, no update call is made at all.
                if (mainObject.has("paging")) {
                    val pagingObject = mainObject.optJSONObject("paging")
                    val cursorObject = pagingObject?.optJSONObject("cursor") ?: JSONObject()
                    if (cursorObject.has("after")) {
                        val cursor = cursorObject.optString("after")
                        if(presenter is MonitorHandlerPresenterImpl)
                            presenter.updateCursorV2(cursor)
                        else if(presenter is MonitorSavePresenterImpl)
                            presenter.updateCursorV2(cursor)

                    }

                }
                if (mainObject.has("data")) {
                    val postsArray = mainObject.optJSONArray("data") ?: JSONArray()
                    var postObject: JSONObject
                    for (i in 0 until postsArray.length()) {
                        val post = Post()
                        postObject = postsArray[i] as JSONObject

                        // optString gives empty strings for missing keys. A missing
                        // updated_time_in_milliseconds therefore gives an empty timestamp rather
                        // than "0".
                        val pID = postObject.optString("id")
                        val pTXT = postObject.optString("message")
                        val time = postObject.optString("updated_time_in_milliseconds")
                        val updateKey = postObject.optString("update_key")
                        val permaLink = postObject.optString("permaLink")
                        val from = postObject.optJSONObject("from") ?: JSONObject()
                        val attachment = postObject.optJSONObject("attachments")  ?: JSONObject()
                        val attachmentArray = attachment.optJSONArray("data")  ?: JSONArray()

                        // Each attachment's media_type applies to all entries under its
                        // media.data. Media from several attachments accumulate in one post.
                        for (l in 0 until attachmentArray.length()) {
                            val attachmentmain = attachmentArray[l] as JSONObject
                            val type = attachmentmain.optString("media_type")
                            val mediaParent = attachmentmain.optJSONObject("media")  ?: JSONObject()
                            val mediaArray = mediaParent.optJSONArray("data")  ?: JSONArray()
                            for (m in 0 until mediaArray.length()) {
                                val mediaObject = mediaArray[m] as JSONObject
                                val imageParent = mediaObject.optJSONObject("image")  ?: JSONObject()
                                val videoParent = mediaObject.optJSONObject("video")  ?: JSONObject()
                                // Video entries keep both the video source and its thumbnail
                                // source and are typed VIDEO. Any other type takes the image
                                // source as EXTERNAL_URL.
                                val image = if (type.equals("video"))
                                    SocialMedia(
                                        videoParent.optString("src"),
                                        videoParent.optJSONObject("thumbnail")?.optString("src") ?: "",
                                        TYPE = MediaTypes.VIDEO
                                    )
                                else
                                    SocialMedia(
                                        imageParent.optString("src"),
                                        TYPE = MediaTypes.EXTERNAL_URL
                                    )

                                // Link attachments are never added to media. Their source and
                                // image fill the link preview, so such a post can still be
                                // classified LINK.
                                if (type.equals("link")) {
                                    post.link_source = mediaObject.optString("source")
                                    post.link_thumbnail = image.src
                                } else
                                    post.media.add(image)
                            }
                            // Title and description come from the attachment itself, not from its
                            // media entries. They are set even when media.data is empty.
                            if (type.equals("link")) {
                                post.link_title = attachmentmain.optString("title")
                                post.link_description = attachmentmain.optString("description")
                            }
                        }
                        val mentionMainObject =postObject.optJSONObject("mentions") ?: JSONObject()
                        val mentionsArray =  mentionMainObject.optJSONArray("data") ?: JSONArray()
                        for (k in 0 until mentionsArray.length()) {
                            val mentionObj = mentionsArray[k] as JSONObject
                            val mention = Mention()
                            mention.id = mentionObj.optString("id")
                            // offset and length give where the mention sits in the message text. A
                            // missing value reads as 0.
                            mention.start = mentionObj.optInt("offset")
                            mention.length = mentionObj.optInt("length")
                            mention.link = mentionObj.optString("url")
                            post.mentions.add(mention)
                        }
                        val name = from.optString("name")
                        val pictureObject = from.optJSONObject("picture") ?: JSONObject()
                        val pictureData = pictureObject.optJSONObject("data") ?: JSONObject()
                        val picture = pictureData.optString("url")

                        post.isUGCResponse = true
                        post.post_id = pID ?: ""
                        post.comment = pTXT ?: ""
                        post.timestamp = time ?: "0"
                        post.updateKey = updateKey ?: ""
                        // link_url is always the post's permaLink, even for link attachments,
                        // whose own target is kept only as link_source.
                        post.link_url = permaLink ?: ""
                        post.user_name = name ?: ""
                        post.user_image = picture ?: ""
                        // Every post from this layout is marked commentable, whatever the response
                        // says.
                        post.isCommentable = true

                        // There is no fallback branch here. A post whose only link data is a
                        // description, with no media and no title, is not added.
                        if (post.media.isEmpty() && post.link_title.isEmpty() && post.link_description.isEmpty()) {
                            post.POST_TYPE = "STATUS"
                            viewModels.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType, linkedinPost = post)))
                        } else if (post.media.isNotEmpty()) {
                            post.POST_TYPE = "MEDIA"
                            viewModels.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType, linkedinPost = post)))
                        } else if (post.link_title.isNotEmpty()) {
                            post.POST_TYPE = "LINK"
                            viewModels.add(ViewModel(ViewModel.LINKEDIN, PostModel(network = networkType, linkedinPost = post)))
                        }
                    }

                }
            }
        } catch (e: java.lang.Exception) {

            // The failure is printed only. The caller still gets the posts wrapped before it.
            e.printStackTrace()
        }
        return viewModels
    }

}
