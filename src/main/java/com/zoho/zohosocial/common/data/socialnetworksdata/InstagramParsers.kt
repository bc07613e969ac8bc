/*
 * Turns Instagram JSON response strings into the app's models: one post or a page of posts becomes
 * ViewModel rows wrapping PostModel objects, a comment page becomes an InstagramComment tree, and
 * a notification payload becomes InstagramData. Each post parser fills a Post one field at a time,
 * trying several spellings of the same key in a fixed order. It collects the posts in an
 * InstagramPost holder and then wraps each one with POST_TYPE "MEDIA". getInstagramPosts does not
 * return its paging cursor; it pushes the cursor into the presenter passed in, chosen by that
 * presenter's runtime type, so callers must pass the presenter that loads the next page.
 * getInstagramComment does the same for PostDetailPresenterImpl and also keeps the cursor on its
 * result.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.InstagramPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPostsPresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no fields. Each call builds new models from its argument alone, and the only outside state
 * it changes is the cursor it pushes into a presenter.
 */
object InstagramParsers {


    /**
     * Parses a response holding one post under the "data" object and returns at most one
     * ViewModel, of type INSTAGRAM. A null or empty string, or a root without "data", yields an
     * empty list. Text that is not a JSON object throws JSONException out of the JSONObject
     * constructor, as declared.
     */
    @Throws(JSONException::class)
    fun getSingleInstagramPost(jsonData: String?): ArrayList<ViewModel> {

        val viewModels = arrayListOf<ViewModel>()
        // Holder that collects the zero or one parsed post before it is wrapped at the end of the
        // method.
        val hasYoutubePost = InstagramPost()

        if (jsonData != null) {

            if (jsonData.isNotEmpty()) {

                val rootObjects = JSONObject(jsonData)

                if (rootObjects.has("data")) {
                    val post = Post()
                    val itemData = rootObjects.optJSONObject("data")

                    // The caption arrives in one of two shapes: an object carrying "text", or a
                    // plain string. The object form is tried first, and the string form below
                    // fills the field only when the object form left it empty.
                    if (itemData.has("caption")) {
                        val captionObj = itemData.optJSONObject("caption")

                        if (captionObj != null && captionObj.has("text")) {

                            post.caption_text = captionObj.optString("text")
                        }
                    }

                    if (post.caption_text.isEmpty() && itemData.has("caption")) {

                        // When "caption" is an object without "text", this reads the whole object
                        // back as its JSON text rather than leaving the caption blank.
                        post.caption_text = itemData.optString("caption")

                    }

                    // optString returns the literal text "null" for a JSON null, so that text is
                    // cleared to an empty caption here. A caption whose real text is "null" is
                    // cleared too.
                    if (post.caption_text == "null") post.caption_text = ""

                    // "created_time" wins over "timestamp". The result is null only when neither
                    // key exists.
                    val createdTime = (if (itemData.has("created_time")) itemData.opt("created_time")
                    else null) ?: if (itemData.has("timestamp")) itemData.opt("timestamp") else null

                    // A value that parses as a whole number is taken as seconds and scaled to
                    // milliseconds for getDateString; for example, 12 becomes 12000. Any other
                    // value throws on toLong and is handed to getPrettyFbTime as text. That
                    // includes the text "null" produced when no time key exists.
                    post.displayTime = try {
                        val millis = "$createdTime".toLong() * 1000
                        DateUtil().getDateString(millis)
                    } catch (e: Exception) {
                        DateUtil().getPrettyFbTime("$createdTime")
                    }

                    // In this parser, commenting is assumed to be allowed unless
                    // "is_comment_enabled" below says otherwise.
                    post.canComment = true

                    // The nested "comments.count" form takes precedence. The flat "comments_count"
                    // is read only when there is no "comments" key at all, so a "comments" value
                    // without "count" leaves the count at its default.
                    if (itemData.has("comments")) {

                        val comments = itemData.optJSONObject("comments")

                        if (comments != null && comments.has("count")) {

                            post.comments_count = comments.optInt("count")
                        }


                    } else if (itemData.has("comments_count")) {

                        post.comments_count = itemData.optInt("comments_count")
                    }

                    // Likes use three spellings in this order: "likes.count", then "likes_count",
                    // then "like_count". Only the first key present is consulted, even if it
                    // yields nothing.
                    if (itemData.has("likes")) {

                        val likes = itemData.optJSONObject("likes")

                        if (likes != null && likes.has("count")) {
                            post.likes_count = likes.optInt("count")
                        }

                    } else if (itemData.has("likes_count")) {

                        post.likes_count = itemData.optInt("likes_count")

                    } else if (itemData.has("like_count")) {

                        post.likes_count = itemData.optInt("like_count")
                    }

                    if (itemData.has("is_comment_enabled")) {

                        post.canComment = itemData.optBoolean("is_comment_enabled")

                    }

                    if (itemData.has("is_share_to_feed")) {

                        post.shareToFeed = itemData.optBoolean("is_share_to_feed")

                    }

                    // Only the exact value "REELS" marks a reel. Any other product type leaves
                    // isReels as it was.
                    if (itemData.has("media_product_type")) {

                        val mediaProductType = itemData.optString("media_product_type")

                        if (mediaProductType.isNotEmpty()) {

                            if (mediaProductType == "REELS") {
                                post.isReels = true
                            }
                        }
                    }

                    // Author details come from the "user" object. Each field is set only when its
                    // own key is present.
                    if (itemData.has("user")) {

                        val user = itemData.optJSONObject("user")

                        if (user != null && user.has("username")) {

                            post.user_full_name = user.optString("username")

                        }

                        if (user != null && user.has("id")) {

                            post.user_id = user.optString("id")

                        }

                        if (user != null && user.has("profile_picture")) {

                            post.user_profile_picture = user.optString("profile_picture")

                        }

                    }

                    // The "owner" object is a fallback, used only while no user id has been found.
                    // When it is used, its username and picture overwrite anything "user"
                    // supplied. For the picture, "zfsProfilePictureUrl" wins over
                    // "profile_picture_url".
                    if (post.user_id.isEmpty() && itemData.has("owner")) {


                        val owner = itemData.optJSONObject("owner")

                        if (owner != null && owner.has("zfsProfilePictureUrl")) {

                            post.user_profile_picture = owner.optString("zfsProfilePictureUrl")

                        } else if (owner != null && owner.has("profile_picture_url")) {

                            post.user_profile_picture = owner.optString("profile_picture_url")

                        }

                        if (owner != null && owner.has("username")) {

                            post.user_full_name = owner.optString("username")

                        }

                        if (owner != null && owner.has("id")) {
                            post.user_id = owner.optString("id")
                        }

                    }

                    if (itemData.has("id")) {

                        post.id = itemData.optString("id")
                    }

                    if (itemData.has("ig_id")) {

                        post.ig_id = itemData.optString("ig_id")
                    }

                    // Link precedence is "link", then "permalink", otherwise an empty string.
                    post.link =
                            if (itemData.has("link")) itemData.optString("link")
                            else if (itemData.has("permalink")) itemData.optString("permalink")
                            else
                                ""

                    // A missing "media_type" gives an empty string. That matches no branch below,
                    // so this step adds no media.
                    val mediaType = if (itemData.has("media_type")) itemData.optString("media_type") else ""

                    when (mediaType) {

                        "IMAGE" -> {

                            // A non-empty "zfsUrl" is stored as a FILE_ID entry; otherwise
                            // "media_url" becomes an EXTERNAL_URL entry. If neither key is
                            // present, an EXTERNAL_URL entry with an empty source is still added,
                            // so an IMAGE post always gets one entry here.
                            var mediaUrl = if (itemData.has("zfsUrl")) itemData.optString("zfsUrl") else ""

                            if (mediaUrl.isEmpty()) {
                                if (itemData.has("media_url")) {
                                    mediaUrl = itemData.optString("media_url")
                                }

                                // Only this single-post parser copies the caption onto the image
                                // entry; the list and hashtag parsers below leave it off.
                                post.media.add(SocialMedia(mediaUrl, caption = post.caption_text, TYPE = MediaTypes.EXTERNAL_URL))

                            } else {

                                post.media.add(SocialMedia(mediaUrl, caption = post.caption_text, TYPE = MediaTypes.FILE_ID))

                            }
                        }

                        "VIDEO" -> {

                            // A video with no "zfsUrl" is stored as VIDEO with its external
                            // "media_url" and "thumbnail_url". Either of these may be empty when
                            // its key is missing.
                            var mediaUrl = if (itemData.has("zfsUrl")) itemData.optString("zfsUrl") else ""

                            if (mediaUrl.isEmpty()) {

                                if (itemData.has("media_url")) {

                                    mediaUrl = itemData.optString("media_url")

                                }

                                var thumbnail =
                                        if (itemData.has("thumbnail_url")) itemData.optString("thumbnail_url")
                                        else ""

                                post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.VIDEO, video_thumbnail = thumbnail))

                            } else {

                                // A video with a non-empty "zfsUrl" becomes VIDEO_INTERNAL,
                                // carrying the "zfsThumbnailUrl", "zfsThumbnailSize" and "zfsSize"
                                // values. Any of these keys that is absent becomes an empty
                                // string.
                                var thumbnail = if (itemData.has("zfsThumbnailUrl")) itemData.optString("zfsThumbnailUrl") else ""

                                val thumbnailId = if (itemData.has("zfsThumbnailSize")) itemData.optString("zfsThumbnailSize") else ""

                                val videoSize = if (itemData.has("zfsSize")) itemData.optString("zfsSize") else ""

                                post.media.add(SocialMedia(mediaUrl, thumbnail, thumbnailId, MediaTypes.VIDEO_INTERNAL, size = videoSize))

                            }
                        }

                        "CAROUSEL_ALBUM" -> {

                            // Album children sit under "children.data", and each child adds one
                            // entry in array order. A child whose media_type is missing, or is
                            // neither IMAGE nor VIDEO, adds nothing.
                            if (itemData.has("children")) {

                                val children = itemData.optJSONObject("children")

                                if (children != null && children.has("data")) {

                                    val data = children.optJSONArray("data")

                                    val size = data.length()

                                    for (i in 0 until size) {

                                        val carousalItem = data.get(i) as JSONObject

                                        if (carousalItem.has("media_type")) {

                                            val carousalMediaType = carousalItem.optString("media_type")

                                            if (carousalMediaType == "IMAGE") {

                                                val carousalImage = SocialMedia()

                                                if (carousalItem.has("media_url")) {

                                                    carousalImage.src = carousalItem.optString("media_url")
                                                }

                                                // Child images are always stored as external links.
                                                // Children are never checked for "zfsUrl".
                                                carousalImage.TYPE = MediaTypes.EXTERNAL_URL

                                                post.media.add(carousalImage)

                                            } else if (carousalMediaType == "VIDEO") {

                                                val carousalVideo = SocialMedia()

                                                if (carousalItem.has("media_url")) {

                                                    carousalVideo.src = carousalItem.optString("media_url")
                                                }

                                                if (carousalItem.has("thumbnail_url")) {

                                                    carousalVideo.video_thumbnail = carousalItem.optString("thumbnail_url")

                                                }

                                                // Child videos keep their own "thumbnail_url".
                                                // Without that key the thumbnail stays at
                                                // SocialMedia's default.
                                                carousalVideo.TYPE = MediaTypes.VIDEO

                                                post.media.add(carousalVideo)

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This check runs whatever the media_type switch above did, so an item
                    // carrying both shapes gets entries from both. Because of the else-if chain,
                    // "carousel_media" beats "videos", which beats "images".
                    if (itemData.has("carousel_media")) { //For multiple image & video

                        // The top-level image is used only as the thumbnail of a video in the
                        // first carousel slot. It stays empty if the images path is missing.
                        var imgThumbnail = ""

                        if (itemData.has("images")) { //Get Main Thumbnail

                            var mainImageObj = itemData.optJSONObject("images")

                            if (mainImageObj != null && mainImageObj.has("standard_resolution")) {

                                var resolutions = mainImageObj.optJSONObject("standard_resolution")

                                if (resolutions != null && resolutions.has("url")) {

                                    imgThumbnail = resolutions.optString("url")
                                }
                            }
                        }

                        val carousel_media = itemData.optJSONArray("carousel_media")
                        val carousel_media_size = carousel_media.length()

                        // A carousel item with both "images" and "videos" adds two entries, the
                        // image first. An item with neither adds nothing.
                        for (carousel_count in 0 until carousel_media_size) {

                            val carousel_item = carousel_media.get(carousel_count) as JSONObject

                            if (carousel_item.has("images")) {

                                val ObjectImg = carousel_item.optJSONObject("images")

                                if (ObjectImg != null && ObjectImg.has("standard_resolution")) {

                                    val standardResolutionImg = ObjectImg.optJSONObject("standard_resolution")

                                    if (standardResolutionImg != null && standardResolutionImg.has("url")) {

                                        val src = standardResolutionImg.optString("url")

                                        post.media.add(SocialMedia(src, TYPE = MediaTypes.EXTERNAL_URL))

                                    }
                                }
                            }

                            if (carousel_item.has("videos")) {

                                val ObjectVid = carousel_item.optJSONObject("videos")

                                if (ObjectVid != null && ObjectVid.has("standard_resolution")) {

                                    val standardResolutionVid = ObjectVid.optJSONObject("standard_resolution")

                                    if (standardResolutionVid != null && standardResolutionVid.has("url")) {

                                        // The first slot's video gets imgThumbnail, which may be
                                        // empty. Videos in later slots get no thumbnail at all.
                                        if (carousel_count == 0) { //First will be thumb

                                            val file = SocialMedia(standardResolutionVid.optString("url"),
                                                    TYPE = MediaTypes.VIDEO,
                                                    video_thumbnail = imgThumbnail)

                                            post.media.add(file)

                                        } else {

                                            post.media.add(SocialMedia(standardResolutionVid.optString("url"),
                                                    TYPE = MediaTypes.VIDEO))

                                        }
                                    }
                                }
                            }
                        }

                    } else if (itemData.has("videos")) { //Single Video

                        var videos_obj = itemData.optJSONObject("videos")

                        // The entry is added even when no video URL is found. In that case its src
                        // and TYPE keep SocialMedia's defaults.
                        var mediaClass = SocialMedia()

                        if (videos_obj != null && videos_obj.has("standard_resolution")) {

                            var videos_standardResolution_obj = videos_obj.optJSONObject("standard_resolution")

                            if (videos_standardResolution_obj != null && videos_standardResolution_obj.has("url")) {

                                mediaClass.TYPE = MediaTypes.VIDEO

                                mediaClass.src = videos_standardResolution_obj.optString("url")
                            }
                        }

                        // The still image of a single video serves as that video's thumbnail.
                        if (itemData.has("images")) {

                            var images_obj = itemData.optJSONObject("images")

                            if (images_obj != null && images_obj.has("standard_resolution")) {

                                var images_standardResolution_obj = images_obj.optJSONObject("standard_resolution")

                                if (images_standardResolution_obj != null && images_standardResolution_obj.has("url")) {

                                    mediaClass.video_thumbnail = images_standardResolution_obj.optString("url")

                                }
                            }
                        }
                        post.media.add(mediaClass)

                    } else if (itemData.has("images")) { //For image

                        // Image-only posts add an entry only when the full
                        // "images.standard_resolution.url" path exists.
                        var images_obj = itemData.optJSONObject("images")

                        if (images_obj != null && images_obj.has("standard_resolution")) {

                            var images_standardResolution_obj = images_obj.optJSONObject("standard_resolution")

                            if (images_standardResolution_obj != null && images_standardResolution_obj.has("url")) {

                                post.media.add(SocialMedia(images_standardResolution_obj.optString("url"), TYPE = MediaTypes.EXTERNAL_URL))

                            }
                        }
                    }

                    hasYoutubePost.posts.add(post)
                }
            }
        }

        // Each parsed post is tagged "MEDIA" and wrapped as an INSTAGRAM row owned by
        // NetworkObject.INSTAGRAM_USER.
        if (hasYoutubePost.posts.isNotEmpty()) {

            for (post in hasYoutubePost.posts) {

                post.POST_TYPE = "MEDIA"

                viewModels.add(ViewModel(ViewModel.INSTAGRAM, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post)))
            }

        }
        return viewModels
    }

    /**
     * Parses a page of posts and routes its paging cursor to the given presenter.
     * PublishedPostsPresenterImpl, any other presenter and null all take the full-detail path,
     * with handle info and every media shape. MonitorHandlerPresenterImpl,
     * MonitorSavePresenterImpl and HashtagPostsPresenterImpl take the lighter hashtag path.
     * networkPostType 2 enables the 24-hour live check and, outside those three presenters,
     * produces INSTAGRAM_STORY rows. Text that is not a JSON object still throws from the
     * JSONObject constructor.
     */
    fun getInstagramPosts(jsonData: String?, presenter: Any? = null, networkPostType: Int = 1): ArrayList<ViewModel> {

        val viewModels = arrayListOf<ViewModel>()
        val instagramPost = InstagramPost()

        if (jsonData != null) {

            if (jsonData.isNotEmpty()) {

                val rootObjects = JSONObject(jsonData)

                // The cursor comes from "cursor" first, then from "paging". When neither key
                // exists, the presenter's cursor is cleared, which tells it there is no further
                // page. A presenter of any other type receives no update.
                if (rootObjects.has("cursor")) {

                    when (presenter) {

                        is PublishedPostsPresenterImpl -> {
                            // Published posts keep the cursor as a JSON object. optJSONObject
                            // gives null when the value is not an object, and that null is passed
                            // on to updateCursor.
                            instagramPost.cursor =
                                    rootObjects.optJSONObject("cursor")

                            presenter.updateCursor(instagramPost.cursor)

                        }

                        is MonitorHandlerPresenterImpl -> {

                            // The monitor and hashtag presenters receive the cursor as text, so an
                            // object-valued cursor arrives as its JSON string.
                            instagramPost.cursorString = rootObjects.optString("cursor")

                            presenter.updateCursor(instagramPost.cursorString)

                        }
                        is MonitorSavePresenterImpl -> {

                            instagramPost.cursorString = rootObjects.optString("cursor")

                            presenter.updateCursor(instagramPost.cursorString)

                        }

                        is HashtagPostsPresenterImpl -> {

                            instagramPost.cursorString = rootObjects.optString("cursor")

                            // This presenter takes the cursor through a writable property rather
                            // than updateCursor.
                            presenter.cursor = instagramPost.cursorString
                        }

                    }

                } else if (rootObjects.has("paging")) {

                    when (presenter) {

                        is PublishedPostsPresenterImpl -> {

                            // Same routing as for "cursor", but reading the "paging" key.
                            instagramPost.cursor =
                                    rootObjects.optJSONObject("paging")

                            presenter.updateCursor(instagramPost.cursor)

                        }

                        is MonitorHandlerPresenterImpl -> {

                            instagramPost.cursorString = rootObjects.optString("paging")

                            presenter.updateCursor(instagramPost.cursorString)

                        }
                        is MonitorSavePresenterImpl -> {

                            instagramPost.cursorString = rootObjects.optString("paging")

                            presenter.updateCursor(instagramPost.cursorString)

                        }

                        is HashtagPostsPresenterImpl -> {

                            instagramPost.cursorString = rootObjects.optString("paging")

                            presenter.cursor = instagramPost.cursorString
                        }

                    }

                } else {
                    // With no paging key on the page, each known presenter is reset to a null
                    // cursor.
                    when (presenter) {

                        is PublishedPostsPresenterImpl -> {

                            presenter.updateCursor(null)

                        }

                        is MonitorHandlerPresenterImpl -> {

                            presenter.updateCursor(null)

                        }
                        is MonitorSavePresenterImpl -> {

                            presenter.updateCursor(null)

                        }

                        is HashtagPostsPresenterImpl -> {

                            presenter.cursor = null

                        }

                    }
                }
                // The full parser runs for any presenter other than the three monitor and hashtag
                // ones, null included. Those three fall through to the "data" branch further down,
                // whatever the shape of their items.
                if (presenter !is MonitorHandlerPresenterImpl &&
                        presenter !is MonitorSavePresenterImpl &&
                        presenter !is HashtagPostsPresenterImpl) {

                    // Account-level handle fields are stored once on the InstagramPost holder, not
                    // on each post.
                    if (rootObjects.has("handle_id")) instagramPost.handle_id = rootObjects.optString("handle_id")

                    if (rootObjects.has("handle_image")) instagramPost.handle_image = rootObjects.optString("handle_image")

                    if (rootObjects.has("handle_name")) instagramPost.handle_name = rootObjects.optString("handle_name")

                    if (rootObjects.has("data")) {

                        // If "data" is present but is not an array, the method returns an empty
                        // list at once, before any post is added.
                        val dataList = rootObjects.optJSONArray("data") ?: return viewModels

                        for (k in 0 until dataList.length()) {

                            val post = Post()

                            val itemData = dataList.get(k) as JSONObject

                            if (itemData.has("id")) {

                                post.id = itemData.optString("id")
                            }


                            if (itemData.has("ig_id")) {

                                post.ig_id = itemData.optString("ig_id")

                            }

                            // The type comes from "media_type", else "type", else an empty string.
                            // It drives the media switch below, so a response that uses only
                            // "type" still gets its media parsed.
                            post.type = if (itemData.has("media_type")) itemData.optString("media_type") else if (itemData.has("type")) itemData.optString("type") else ""

                            val createdTime = (if (itemData.has("created_time")) itemData.opt("created_time") else null)
                                    ?: if (itemData.has("timestamp")) itemData.opt("timestamp") else null

                            // The liveness check runs only for story requests (networkPostType 2)
                            // that have a time. The time is passed as text whatever its JSON type.
                            post.isLive =
                                    if (networkPostType == 2 && createdTime != null) DateUtil().isDateWithin24Hrs(createdTime.toString())
                                    else false

                            // Unlike the single-post parser, here the time format also decides
                            // comment rights. A numeric seconds value sets canComment to false,
                            // and any other form sets it to true. An explicit "is_comment_enabled"
                            // further down can still override either result.
                            post.displayTime =

                                    try {
                                        val millis = "$createdTime".toLong() * 1000
                                        post.canComment = false
                                        DateUtil().getDateString(millis)
                                    } catch (e: Exception) {
                                        post.canComment = true
                                        DateUtil().getPrettyFbTime("$createdTime")
                                    }

                            // optBoolean returns false when the value is not a boolean. When the
                            // key is missing, user_has_liked keeps its default.
                            if (itemData.has("user_has_liked")) post.user_has_liked = itemData.optBoolean("user_has_liked", false)

                            post.link =
                                    if (itemData.has("link")) itemData.optString("link")
                                    else if (itemData.has("permalink")) itemData.optString("permalink")
                                    else
                                        ""

                            // The caption is handled as in getSingleInstagramPost, except that a
                            // missing "text" explicitly yields an empty string.
                            if (itemData.has("caption")) {

                                val captionObj = itemData.optJSONObject("caption")

                                if (captionObj != null && captionObj.has("text")) {

                                    val text = captionObj.optString("text", "")

                                    post.caption_text = text
                                }
                            }

                            if (post.caption_text.isEmpty() && itemData.has("caption")) {

                                post.caption_text = itemData.optString("caption", "")

                            }

                            if (post.caption_text == "null") post.caption_text = ""

                            // Counts use the same key order as in getSingleInstagramPost: the
                            // nested object first, and the flat spellings only when the nested key
                            // is absent.
                            if (itemData.has("comments")) {

                                val comments = itemData.optJSONObject("comments")

                                if (comments != null && comments.has("count")) {

                                    post.comments_count = comments.optInt("count")
                                }


                            } else if (itemData.has("comments_count")) {

                                post.comments_count = itemData.optInt("comments_count")

                            }

                            if (itemData.has("likes")) {

                                val likes = itemData.optJSONObject("likes")

                                if (likes != null && likes.has("count")) {
                                    post.likes_count = likes.optInt("count")
                                }

                            } else if (itemData.has("likes_count")) {

                                post.likes_count = itemData.optInt("likes_count")

                            } else if (itemData.has("like_count")) {

                                post.likes_count = itemData.optInt("like_count")
                            }

                            // An explicit "is_comment_enabled" overrides the value guessed from
                            // the time format above.
                            if (itemData.has("is_comment_enabled")) post.canComment = itemData.optBoolean("is_comment_enabled")

                            if (itemData.has("is_share_to_feed")) post.shareToFeed = itemData.optBoolean("is_share_to_feed")

                            if (itemData.has("media_product_type")) {

                                val mediaProductType = itemData.optString("media_product_type")

                                if (mediaProductType.isNotEmpty()) {

                                    if (mediaProductType == "REELS") post.isReels = true

                                }
                            }

                            // Author fields come from "user", then from "owner" only while no id
                            // has been found. This matches the order in the single-post parser.
                            if (itemData.has("user")) {

                                val owner = itemData.optJSONObject("user")

                                if (owner != null && owner.has("username")) {

                                    post.user_full_name = owner.optString("username")

                                }

                                if (owner != null && owner.has("id")) {

                                    post.user_id = owner.optString("id")

                                }

                                if (owner != null && owner.has("profile_picture")) {

                                    post.user_profile_picture = owner.optString("profile_picture")

                                }

                            }

                            if (post.user_id.isEmpty() && itemData.has("owner")) {


                                val owner = itemData.optJSONObject("owner")

                                if (owner != null && owner.has("zfsProfilePictureUrl")) {

                                    post.user_profile_picture = owner.optString("zfsProfilePictureUrl")

                                } else if (owner != null && owner.has("profile_picture_url")) {

                                    post.user_profile_picture = owner.optString("profile_picture_url")

                                }

                                if (owner != null && owner.has("username")) {

                                    post.user_full_name = owner.optString("username")

                                }

                                if (owner != null && owner.has("id")) {
                                    post.user_id = owner.optString("id")
                                }

                            }

                            // Each entry in "collaborators.data" becomes one Collaborator, in
                            // array order. Its username and invite status keep their defaults when
                            // those keys are missing.
                            if (itemData.has("collaborators")) {

                                val collaborators = itemData.optJSONObject("collaborators")

                                if (collaborators.has("data")) {

                                    val data = collaborators.optJSONArray("data")

                                    val size = data.length()

                                    for (i in 0 until size) {

                                        val collaboratorsItem = data.get(i) as JSONObject

                                        val collaborator = Collaborator()

                                        if (collaboratorsItem.has("username")) {

                                            collaborator.username = collaboratorsItem.optString("username")

                                        }

                                        if (collaboratorsItem.has("invite_status")) {

                                            collaborator.inviteStatus = collaboratorsItem.optString("invite_status")

                                        }

                                        post.collaborators.add(collaborator)
                                    }
                                }


                            }

                            // Media parsing follows getSingleInstagramPost, with two differences:
                            // image entries carry no caption, and the switch reads post.type,
                            // which may have come from "type".
                            when (post.type) {

                                "IMAGE" -> {

                                    var mediaUrl = if (itemData.has("zfsUrl")) itemData.optString("zfsUrl") else ""

                                    if (mediaUrl.isEmpty()) {
                                        if (itemData.has("media_url")) {
                                            mediaUrl = itemData.optString("media_url")
                                        }

                                        post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.EXTERNAL_URL))

                                    } else {

                                        post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.FILE_ID))

                                    }
                                }

                                "VIDEO" -> {

                                    var mediaUrl = if (itemData.has("zfsUrl")) itemData.optString("zfsUrl") else ""

                                    if (mediaUrl.isEmpty()) {

                                        if (itemData.has("media_url")) {

                                            mediaUrl = itemData.optString("media_url")

                                        }

                                        var thumbnail =
                                                if (itemData.has("thumbnail_url")) itemData.optString("thumbnail_url")
                                                else ""

                                        post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.VIDEO, video_thumbnail = thumbnail))

                                    } else {

                                        var thumbnail = if (itemData.has("zfsThumbnailUrl")) itemData.optString("zfsThumbnailUrl") else ""

                                        val thumbnailId = if (itemData.has("zfsThumbnailSize")) itemData.optString("zfsThumbnailSize") else ""

                                        val videoSize = if (itemData.has("zfsSize")) itemData.optString("zfsSize") else ""

                                        post.media.add(SocialMedia(mediaUrl, thumbnail, thumbnailId, MediaTypes.VIDEO_INTERNAL, size = videoSize))

                                    }
                                }

                                "CAROUSEL_ALBUM" -> {

                                    // Album children use the same rules as in the single-post
                                    // parser: images become external links, videos keep their
                                    // "thumbnail_url", and other child types are dropped.
                                    if (itemData.has("children")) {

                                        val children = itemData.optJSONObject("children")

                                        if (children != null && children.has("data")) {

                                            val data = children.optJSONArray("data")

                                            val size = data.length()

                                            for (i in 0 until size) {

                                                val carousalItem = data.get(i) as JSONObject

                                                if (carousalItem.has("media_type")) {

                                                    val carousalMediaType = carousalItem.optString("media_type")

                                                    if (carousalMediaType == "IMAGE") {

                                                        val carousalImage = SocialMedia()

                                                        if (carousalItem.has("media_url")) {

                                                            carousalImage.src = carousalItem.optString("media_url")
                                                        }

                                                        carousalImage.TYPE = MediaTypes.EXTERNAL_URL

                                                        post.media.add(carousalImage)

                                                    } else if (carousalMediaType == "VIDEO") {

                                                        val carousalVideo = SocialMedia()

                                                        if (carousalItem.has("media_url")) {

                                                            carousalVideo.src = carousalItem.optString("media_url")
                                                        }

                                                        if (carousalItem.has("thumbnail_url")) {

                                                            carousalVideo.video_thumbnail = carousalItem.optString("thumbnail_url")

                                                        }

                                                        carousalVideo.TYPE = MediaTypes.VIDEO

                                                        post.media.add(carousalVideo)

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // As in the single-post parser, the "carousel_media", "videos" and
                            // "images" shapes are checked whatever post.type was, so their entries
                            // are added after any entries from the switch.
                            if (itemData.has("carousel_media")) { //For multiple image & video

                                var imgThumbnail = ""

                                if (itemData.has("images")) { //Get Main Thumbnail

                                    var mainImageObj = itemData.optJSONObject("images")

                                    if (mainImageObj != null && mainImageObj.has("standard_resolution")) {

                                        var resolutions = mainImageObj.optJSONObject("standard_resolution")

                                        if (resolutions != null && resolutions.has("url")) {

                                            imgThumbnail = resolutions.optString("url")
                                        }
                                    }
                                }

                                val carousel_media = itemData.optJSONArray("carousel_media")
                                val carousel_media_size = carousel_media.length()

                                for (carousel_count in 0 until carousel_media_size) {

                                    val carousel_item = carousel_media.get(carousel_count) as JSONObject

                                    if (carousel_item.has("images")) {

                                        val ObjectImg = carousel_item.optJSONObject("images")

                                        if (ObjectImg != null && ObjectImg.has("standard_resolution")) {

                                            val standardResolutionImg = ObjectImg.optJSONObject("standard_resolution")

                                            if (standardResolutionImg != null && standardResolutionImg.has("url")) {

                                                val src = standardResolutionImg.optString("url")

                                                post.media.add(SocialMedia(src, TYPE = MediaTypes.EXTERNAL_URL))

                                            }
                                        }
                                    }

                                    if (carousel_item.has("videos")) {

                                        val ObjectVid = carousel_item.optJSONObject("videos")

                                        if (ObjectVid != null && ObjectVid.has("standard_resolution")) {

                                            val standardResolutionVid = ObjectVid.optJSONObject("standard_resolution")

                                            if (standardResolutionVid != null && standardResolutionVid.has("url")) {

                                                // Only slot 0 reuses the top-level image as its
                                                // thumbnail.
                                                if (carousel_count == 0) { //First will be thumb

                                                    val file = SocialMedia(standardResolutionVid.optString("url"),
                                                            TYPE = MediaTypes.VIDEO,
                                                            video_thumbnail = imgThumbnail)

                                                    post.media.add(file)

                                                } else {

                                                    post.media.add(SocialMedia(standardResolutionVid.optString("url"),
                                                            TYPE = MediaTypes.VIDEO))

                                                }
                                            }
                                        }
                                    }
                                }

                            } else if (itemData.has("videos")) { //Single Video

                                var videos_obj = itemData.optJSONObject("videos")

                                var mediaClass = SocialMedia()

                                if (videos_obj != null && videos_obj.has("standard_resolution")) {

                                    var videos_standardResolution_obj = videos_obj.optJSONObject("standard_resolution")

                                    if (videos_standardResolution_obj != null && videos_standardResolution_obj.has("url")) {

                                        mediaClass.TYPE = MediaTypes.VIDEO

                                        mediaClass.src = videos_standardResolution_obj.optString("url")
                                    }
                                }

                                if (itemData.has("images")) {

                                    var images_obj = itemData.optJSONObject("images")

                                    if (images_obj != null && images_obj.has("standard_resolution")) {

                                        var images_standardResolution_obj = images_obj.optJSONObject("standard_resolution")

                                        if (images_standardResolution_obj != null && images_standardResolution_obj.has("url")) {

                                            mediaClass.video_thumbnail = images_standardResolution_obj.optString("url")

                                        }
                                    }
                                }
                                // Added even when no URL was found, in which case src and TYPE
                                // stay at their defaults.
                                post.media.add(mediaClass)

                            } else if (itemData.has("images")) { //For image

                                var images_obj = itemData.optJSONObject("images")

                                if (images_obj != null && images_obj.has("standard_resolution")) {

                                    var images_standardResolution_obj = images_obj.optJSONObject("standard_resolution")

                                    if (images_standardResolution_obj != null && images_standardResolution_obj.has("url")) {

                                        post.media.add(SocialMedia(images_standardResolution_obj.optString("url"), TYPE = MediaTypes.EXTERNAL_URL))

                                    }
                                }
                            }

                            // Posts keep the order of the "data" array.
                            instagramPost.posts.add(post)
                        }
                    }

                } else if (rootObjects.has("data")) { //HashTag Posts

                    val data = rootObjects.optJSONArray("data")

                    val size = data.length()

                    for (t in 0 until size) {

                        val post = Post()

                        val postItem = data.get(t) as JSONObject

                        // The caption is read only as plain text. An object-valued caption would
                        // arrive as its JSON string.
                        if (postItem.has("caption")) {

                            val captionText = postItem.optString("caption", "")

                            post.caption_text = captionText
                        }

                        // Counts and the link use only the flat spellings "comments_count",
                        // "like_count" and "permalink". canComment is never set on this path.
                        if (postItem.has("comments_count")) {

                            post.comments_count = postItem.optInt("comments_count")

                        }

                        if (postItem.has("id")) {

                            post.id = postItem.optString("id")
                        }

                        if (postItem.has("ig_id")) {

                            post.ig_id = postItem.optString("ig_id")
                        }

                        if (postItem.has("like_count")) {
                            post.likes_count = postItem.optInt("like_count")
                        }

                        if (postItem.has("permalink")) {
                            post.link = postItem.optString("permalink")
                        }

                        if (postItem.has("is_share_to_feed")) {

                            post.shareToFeed = postItem.optBoolean("is_share_to_feed")

                        }

                        // A reel is detected the same way as in the other parsers.
                        if (postItem.has("media_product_type")) {

                            val mediaProductType = postItem.optString("media_product_type")

                            if (mediaProductType.isNotEmpty()) {

                                if (mediaProductType == "REELS") post.isReels = true

                            }
                        }

                        val mediaType =
                                if (postItem.has("media_type")) postItem.optString("media_type")
                                else ""

                        val createdTime = (if (postItem.has("created_time")) postItem.opt("created_time") else null)
                                ?: if (postItem.has("timestamp")) postItem.opt("timestamp") else null

                        post.isLive =
                                if (networkPostType == 2 && createdTime != null) DateUtil().isDateWithin24Hrs(createdTime.toString())
                                else false

                        // Here the display time depends on the runtime type of the value. A Long
                        // is taken as seconds and scaled by 1000, a String goes to
                        // getPrettyFbTime, and any other type, or a missing time, leaves the
                        // display time empty. Text is never parsed as a number on this path.
                        post.displayTime =
                                if (createdTime is Long) {
                                    DateUtil().getDateString(1000 * createdTime)
                                } else if (createdTime is String) {
                                    DateUtil().getPrettyFbTime(createdTime)
                                } else {
                                    ""
                                }

                        // The "null" caption cleanup still runs, after the caption has been read
                        // above.
                        if (post.caption_text == "null") post.caption_text = ""

                        // Media on this path comes only from the media_type switch. Without
                        // "media_type" the post has no media entries.
                        when (mediaType) {

                            "IMAGE" -> {

                                var mediaUrl = if (postItem.has("zfsUrl")) postItem.optString("zfsUrl") else ""

                                if (mediaUrl.isEmpty()) {
                                    if (postItem.has("media_url")) {
                                        mediaUrl = postItem.optString("media_url")
                                    }

                                    post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.EXTERNAL_URL))

                                } else {

                                    post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.FILE_ID))

                                }
                            }

                            "VIDEO" -> {

                                // A video is split into an external VIDEO entry or a
                                // VIDEO_INTERNAL entry by "zfsUrl", as in the other parsers.
                                var mediaUrl = if (postItem.has("zfsUrl")) postItem.optString("zfsUrl") else ""

                                if (mediaUrl.isEmpty()) {

                                    if (postItem.has("media_url")) {

                                        mediaUrl = postItem.optString("media_url")

                                    }

                                    var thumbnail =
                                            if (postItem.has("thumbnail_url")) postItem.optString("thumbnail_url")
                                            else ""

                                    post.media.add(SocialMedia(mediaUrl, TYPE = MediaTypes.VIDEO, video_thumbnail = thumbnail))

                                } else {

                                    var thumbnail = if (postItem.has("zfsThumbnailUrl")) postItem.optString("zfsThumbnailUrl") else ""

                                    val thumbnailId = if (postItem.has("zfsThumbnailSize")) postItem.optString("zfsThumbnailSize") else ""

                                    val videoSize = if (postItem.has("zfsSize")) postItem.optString("zfsSize") else ""

                                    post.media.add(SocialMedia(mediaUrl, thumbnail, thumbnailId, MediaTypes.VIDEO_INTERNAL, size = videoSize))

                                }
                            }

                            "CAROUSEL_ALBUM" -> {

                                // Album children are handled as in the other parsers. Children of
                                // unknown type are dropped.
                                if (postItem.has("children")) {

                                    val children = postItem.optJSONObject("children")

                                    if (children != null && children.has("data")) {

                                        val data = children.optJSONArray("data")

                                        val size = data.length()

                                        for (i in 0 until size) {

                                            val carousalItem = data.get(i) as JSONObject

                                            if (carousalItem.has("media_type")) {

                                                val carousalMediaType = carousalItem.optString("media_type")

                                                if (carousalMediaType == "IMAGE") {

                                                    val carousalImage = SocialMedia()

                                                    if (carousalItem.has("media_url")) {

                                                        carousalImage.src = carousalItem.optString("media_url")
                                                    }

                                                    carousalImage.TYPE = MediaTypes.EXTERNAL_URL

                                                    post.media.add(carousalImage)

                                                } else if (carousalMediaType == "VIDEO") {

                                                    val carousalVideo = SocialMedia()

                                                    if (carousalItem.has("media_url")) {

                                                        carousalVideo.src = carousalItem.optString("media_url")
                                                    }

                                                    if (carousalItem.has("thumbnail_url")) {

                                                        carousalVideo.video_thumbnail = carousalItem.optString("thumbnail_url")

                                                    }

                                                    carousalVideo.TYPE = MediaTypes.VIDEO

                                                    post.media.add(carousalVideo)

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        instagramPost.posts.add(post)
                    }
                }
            }
        }

        // Row type: the monitor and hashtag presenters always get INSTAGRAM_HASHTAG rows, even
        // when networkPostType is 2. Otherwise 2 gives INSTAGRAM_STORY and any other value gives
        // INSTAGRAM.
        if (instagramPost.posts.isNotEmpty()) {

            for (post in instagramPost.posts) {

                post.POST_TYPE = "MEDIA"

                if (presenter is MonitorHandlerPresenterImpl ||
                        presenter is MonitorSavePresenterImpl ||
                        presenter is HashtagPostsPresenterImpl)
                    viewModels.add(ViewModel(ViewModel.INSTAGRAM_HASHTAG, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post)))
                else
                    if (networkPostType == 2)
                        viewModels.add(ViewModel(ViewModel.INSTAGRAM_STORY, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post)))
                    else viewModels.add(ViewModel(ViewModel.INSTAGRAM, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post)))
            }

        }
        return viewModels
    }

    /**
     * Parses a page of comments, each with its replies, into an InstagramComment. A null or empty
     * string returns an empty result and leaves the presenter untouched. Replies are parsed by
     * calling this method again on the "replies" object with a null presenter, so only the
     * top-level call updates paging, and the nesting depth follows the JSON.
     */
    fun getInstagramComment(jsonData: String?, presenter: Any?): InstagramComment {

        val instagramComment = InstagramComment()

        if (!jsonData.isNullOrEmpty()) {

            val rootObjects = JSONObject(jsonData)

            // Only PostDetailPresenterImpl receives the cursor. It is cleared to null when the
            // page has no "cursor" key.
            if (presenter is PostDetailPresenterImpl) {

                if (rootObjects.has("cursor")) {

                    // The cursor is kept on the returned object as well as pushed to the
                    // presenter.
                    instagramComment.cursor = rootObjects.getString("cursor")

                    presenter.updateCursor(instagramComment.cursor)

                } else {
                    presenter.updateCursor(null)
                }
            }

            if (rootObjects.has("data")) {

                val dataArray = rootObjects.optJSONArray("data")

                for (data in 0 until dataArray.length()) {

                    // Elements of "data" that are not JSON objects are skipped and produce no
                    // comment.
                    if (dataArray.get(data) is JSONObject) {

                        val dataObject = dataArray.get(data) as JSONObject

                        val comments = INComments()

                        // Here "created_time" wins whenever the key exists, even if its value is
                        // null. "timestamp" is read only when "created_time" is absent.
                        val createdTime = if (dataObject.has("created_time")) dataObject.opt("created_time") else if (dataObject.has("timestamp")) dataObject.opt("timestamp") else null

                        // This is the same numeric test as for posts, but the outcome sets
                        // canReply. A numeric seconds value, for example 30 becoming 30000 ms,
                        // disables replying. Any other form, including a missing time, enables it.
                        comments.displayTime = try {
                            val millis = "$createdTime".toLong() * 1000
                            comments.canReply = false
                            DateUtil().getDateString(millis)
                        } catch (e: Exception) {
                            comments.canReply = true
                            DateUtil().getPrettyFbTime("$createdTime")
                        }

                        if (dataObject.has("id")) {

                            comments.id = dataObject.optString("id")

                        }
                        if (dataObject.has("text")) {

                            comments.text = dataObject.optString("text")

                        }

                        // like_count falls back to 0 when the value is not a number.
                        if (dataObject.has("like_count")) {

                            comments.like_count = dataObject.optInt("like_count", 0)

                        }

                        // The username comes from the comment's own "username" first, then from
                        // "from", then from "media". "user" is consulted only when there is no
                        // "media" key, and each fallback applies only while the name is still
                        // empty.
                        if (dataObject.has("username")) {

                            comments.username = dataObject.optString("username")

                        }

                        if (dataObject.has("from")) {

                            val from = dataObject.optJSONObject("from")

                            if (comments.username.isEmpty() && from.has("username")) {

                                comments.username = from.optString("username")

                            }

                        }

                        if (dataObject.has("media")) {

                            val media = dataObject.optJSONObject("media")

                            if (comments.username.isEmpty() && media.has("username")) {

                                comments.username = media.optString("username")

                            }

                        } else if (dataObject.has("user")) {

                            val user = dataObject.optJSONObject("user")

                            if (comments.username.isEmpty() && user.has("username")) {

                                comments.username = user.optString("username")

                            }
                        }

                        // Replies are reversed before being stored, so a reply array [a, b, c]
                        // ends up as [c, b, a]. Replies of replies are parsed by the same
                        // recursion.
                        if (dataObject.has("replies")) {
                            val list = getInstagramComment(dataObject.optJSONObject("replies").toString(), null)

                            comments.replies.addAll(list.instagramComments.reversed())
                        }

                        // Top-level comments keep the order of the "data" array; only the replies
                        // are reversed.
                        instagramComment.instagramComments.add(comments)
                    }
                }
            }
        }
        return instagramComment
    }

    /**
     * Parses a notification payload's "data" object into InstagramData. Scalar fields are copied
     * when present. Attachments come from a single "media" array or, when that key is missing,
     * from separate "imagesArray" and "videoArray" lists. Input that is not a JSON object throws
     * JSONException, as declared.
     */
    @Throws(JSONException::class)
    fun getInstagramNotificationData(jsonData: String?): InstagramData {
        val obj = JSONObject(jsonData)
        val inData = InstagramData()
        if (obj.has("data")) {
            val dataobj = obj.optJSONObject("data")

            // A missing or non-object "data" returns InstagramData with every field at its
            // default.
            if (dataobj != null){
                if (dataobj.has("drafttime")){
                    inData.drafttime = dataobj.optString("drafttime")
                }

                if (dataobj.has("fileid")){
                    inData.fileid = dataobj.optString("fileid")
                }

                if (dataobj.has("image_url")){
                    inData.imageurl = dataobj.optString("image_url")
                }

                if (dataobj.has("message")){
                    inData.message = dataobj.optString("message")
                }

                if (dataobj.has("portalid")){
                    inData.portalid = dataobj.optString("portalid")
                }

                if (dataobj.has("prid")){
                    inData.prid = dataobj.optString("prid")
                }

                if (dataobj.has("profile_pic")){
                    inData.profilepic = dataobj.optString("profile_pic")
                }

                if (dataobj.has("screen_name")){
                    inData.screenname = dataobj.optString("screen_name")
                }

                if (dataobj.has("type")){
                    inData.type = dataobj.optString("type")
                }

                // Each "media" entry becomes one SocialMedia, in array order, whatever its type.
                if (dataobj.has("media")){
                    val attArray = dataobj.optJSONArray("media")
                    for (i in 0 until attArray.length()) {
                        val mediaobj = SocialMedia()
                        val attdata = attArray.get(i) as JSONObject
                        if (attdata.has("attachmentid")){
                            mediaobj.attachmentid = attdata.optString("attachmentid")
                        }
                        if (attdata.has("dimension")){
                            mediaobj.dimension = attdata.optString("dimension")
                        }

                        // Both "imgid" and "url" feed src. Because "url" is read later, it wins
                        // when both keys exist.
                        if (attdata.has("imgid")){
                            mediaobj.src = attdata.optString("imgid")
                        }

                        if (attdata.has("url")){
                            mediaobj.src = attdata.optString("url")
                        }

                        if (attdata.has("ispriority")){
                            mediaobj.ispriority = attdata.optBoolean("ispriority",false)
                        }

                        if (attdata.has("name")){
                            mediaobj.name = attdata.optString("name")
                        }
                        if (attdata.has("size")){
                            mediaobj.size = attdata.optString("size")
                        }
                        if (attdata.has("caption")){
                            mediaobj.caption = attdata.optString("caption")
                        }
                        if (attdata.has("duration")){
                            mediaobj.duration = attdata.optString("duration")
                        }

                        // Numeric type 2 marks a video. Any other number, or a non-numeric value
                        // that optInt reads as 0, makes a FILE_ID entry. With no "type" key, TYPE
                        // keeps SocialMedia's default and no thumbnails are read.
                        if (attdata.has("type")) {
                            val videotype = attdata.optInt("type")
                            if (videotype == 2) {
                                mediaobj.TYPE = MediaTypes.VIDEO
                            } else {
                                mediaobj.TYPE = MediaTypes.FILE_ID
                            }

                            // Only videos read "video_thumbnails", and each entry becomes a
                            // thumbnail of type SUGGESTED_IMAGE.
                            if (videotype == 2) {
                                val videoobj = attdata.optJSONArray("video_thumbnails")

                                if (videoobj != null) {
                                    for (j in 0 until videoobj.length()) {


                                        // A thumbnail entry that fails, such as an element that is
                                        // not an object, is logged and skipped, and the rest of
                                        // the list is still read.
                                        try {
                                            val thumbnail = VideoThumbnailModel()
                                            thumbnail.type = VideoThumbnailModel.SUGGESTED_IMAGE

                                            // This inner attdata is the thumbnail entry. It
                                            // shadows the attachment variable of the same name
                                            // inside this block.
                                            val attdata = videoobj.get(j) as JSONObject

                                            if (attdata.has("attachmentid")){
                                                thumbnail.thumbnailId = attdata.optString("attachmentid")
                                            }

                                            if (attdata.has("dimension")){
                                                thumbnail.dimension = attdata.optString("dimension")
                                            }

                                            // As for the attachment, "url" overrides "imgid" as
                                            // the thumbnail source when both are present.
                                            if (attdata.has("imgid")){
                                                thumbnail.thumbnailSrc = attdata.optString("imgid")
                                            }

                                            if (attdata.has("size")){
                                                thumbnail.size = attdata.optString("size")
                                            }
                                            if (attdata.has("url")){
                                                thumbnail.thumbnailSrc = attdata.optString("url")
                                            }

                                            mediaobj.mediaThumb.add(thumbnail)

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }

                            }
                        }
                        inData.medias.add(mediaobj)
                    }
                }
                else {
                    // Without "media", images and videos come from separate arrays, and all images
                    // are added before any video.
                    if (dataobj.has("imagesArray")){
                        val imgArray = dataobj.optJSONArray("imagesArray")
                        for (i in 0 until imgArray.length()) {
                            val mediaobj = SocialMedia()
                            val imgAttrObj = imgArray.get(i) as JSONObject
                            if (imgAttrObj.has("attachmentid")){
                                mediaobj.attachmentid = imgAttrObj.optString("attachmentid")
                            }
                            if (imgAttrObj.has("dimension")){
                                mediaobj.dimension = imgAttrObj.optString("dimension")
                            }

                            if (imgAttrObj.has("imgid")){
                                mediaobj.src = imgAttrObj.optString("imgid")
                            }

                            if (imgAttrObj.has("ispriority")){
                                mediaobj.ispriority = imgAttrObj.optBoolean("ispriority",false)
                            }

                            if (imgAttrObj.has("name")){
                                mediaobj.name = imgAttrObj.optString("name")
                            }
                            if (imgAttrObj.has("size")){
                                mediaobj.size = imgAttrObj.optString("size")
                            }
                            if (imgAttrObj.has("caption")){
                                mediaobj.caption = imgAttrObj.optString("caption")
                            }
                            // Every entry from "imagesArray" is a FILE_ID, with src taken from
                            // "imgid". Entries from this array never read a "url".
                            mediaobj.TYPE = MediaTypes.FILE_ID
                            inData.medias.add(mediaobj)
                        }
                    }

                    if (dataobj.has("videoArray")){
                        val vidArray = dataobj.optJSONArray("videoArray")
                        for (i in 0 until vidArray.length()) {
                            val mediaobj = SocialMedia()
                            val videoAttrObj = vidArray.get(i) as JSONObject
                            if (videoAttrObj.has("attachmentid")){
                                mediaobj.attachmentid = videoAttrObj.optString("attachmentid")
                            }
                            if (videoAttrObj.has("dimension")){
                                mediaobj.dimension = videoAttrObj.optString("dimension")
                            }

                            // Video entries take src from "url" and keep their "type" value as
                            // text in media_type, along with "format" and "duration".
                            if (videoAttrObj.has("url")){
                                mediaobj.src = videoAttrObj.optString("url")
                            }

                            if (videoAttrObj.has("ispriority")){
                                mediaobj.ispriority = videoAttrObj.optBoolean("ispriority",false)
                            }

                            if (videoAttrObj.has("name")){
                                mediaobj.name = videoAttrObj.optString("name")
                            }
                            if (videoAttrObj.has("size")){
                                mediaobj.size = videoAttrObj.optString("size")
                            }
                            if (videoAttrObj.has("caption")){
                                mediaobj.caption = videoAttrObj.optString("caption")
                            }
                            if (videoAttrObj.has("type")){
                                mediaobj.media_type = videoAttrObj.optString("type")
                            }
                            if (videoAttrObj.has("format")){
                                mediaobj.format = videoAttrObj.optString("format")
                            }
                            if (videoAttrObj.has("duration")){
                                mediaobj.duration = videoAttrObj.optString("duration")
                            }
                            mediaobj.TYPE = MediaTypes.VIDEO

                            // Only entries whose "type" text is exactly "2" are kept. Any other
                            // value, for example "1", drops the entry even though all the fields
                            // above were read.
                            if (mediaobj.media_type == "2") {
                                inData.medias.add(mediaobj)
                            }
                        }
                    }
                }
            }
        }
        return inData
    }

}
