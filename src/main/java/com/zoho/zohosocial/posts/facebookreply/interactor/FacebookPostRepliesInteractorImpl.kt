/*
 * Loads, parses, likes, unlikes, posts and deletes comments on a Facebook page or group post by
 * sending OkHttp requests to the app's direct API for the presenter. Each request method checks
 * connectivity and, except uploadImage, the required ids, then goes through IAMUtil.makeApiCall,
 * whose callback supplies the access token, user agent and app version used as headers. The
 * request is enqueued with a callback object that is handed the caller's onSuccess and onFailure
 * lambdas. Comment JSON becomes a FacebookComment through getFacebookComment, which recurses into
 * replies and pushes the paging cursor to the presenter.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.posts.facebookreply.presenter.FacebookPostRepliesPresenterImpl

import java.net.URLEncoder
import java.util.ArrayList

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements FacebookPostRepliesInteractor for the given presenter, whose view supplies the
 * Context and whose updateCursor receives paging cursors from parsed responses.
 */
class FacebookPostRepliesInteractorImpl(var presenter: FacebookPostRepliesPresenterImpl) : FacebookPostRepliesInteractor {
    /**
     * OkHttp client taken from ApiCalls in the init block below; every request of this class is
     * enqueued on it, so results arrive asynchronously through callback objects rather than as
     * return values.
     */
    var client: OkHttpClient
    init {
        client = ApiCalls().myClient

    }
    /**
     * Property initializers and init blocks run top to bottom, so ctx must stay declared before
     * base_domain and the session init block, which both read it; declared lower, they would read
     * it before it is set.
     */
    var ctx: Context = presenter.view.getMyContext()
    /**
     * commentsUrl is shared state, overwritten by every handleFacebookComments call.
     */
    var commentsUrl = ""
    /**
     * Prefix of every URL this class builds, computed once from the context when the object is
     * created.
     */
    val base_domain = Build(ctx).baseDomain
    val TAG = "FacebookPostRepliesInteractorImpl"
    var brand_id = ""
    var portal_id = ""
    var zuid = ""
    /**
     * The ids are copied from the session once at construction, so an instance keeps using the
     * brand, portal and user that were current when it was created; each id is passed to
     * ParamCheck and appended to every URL as a query parameter.
     */
    init {
        brand_id = SessionManager(ctx).currentBrandId
        portal_id = SessionManager(ctx).currentPortalId
        zuid = SessionManager(ctx).currentZuid
    }

    /**
     * Fetches the first page of comments for post_id. Offline it gives onFailure("No Internet
     * Available"), a failed ParamCheck on post_id or any session id gives onFailure("Missing
     * Params"), otherwise the token callback builds and enqueues a GET that
     * FacebookCommentsCallback handles. CommentsInvalidTokenHandler gets onFailure as
     * makeApiCall's second handler.
     */
    override fun handleFacebookComments(post_id: String, onSuccess: (FacebookComment) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid))
                // Inside the token callback the path segment is facebook only when
                // publishedDraftFilter equals FACEBOOK_PAGE; any other filter value selects
                // facebookgroup.
                IAMUtil.makeApiCall(ctx, TAG, "handleFacebookComments", { accessToken, userAgent, appVersion ->
                    commentsUrl = if (AppConstants.Temp.publishedDraftFilter == NetworkObject.FACEBOOK_PAGE) "$base_domain/directapi/facebook/$post_id/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    else "$base_domain/directapi/facebookgroup/$post_id/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    // AUTHORIZATION is OAUTHTOKEN, a space, then the token from makeApiCall; user
                    // agent and app version come from the same callback.
                    val request = Request.Builder()
                        .url(commentsUrl)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .build()
                    MLog.e("LINK INFO URL", "${request.url}")

                    val call = client.newCall(request)
                    // this@FacebookPostRepliesInteractorImpl names the outer instance; inside this
                    // plain lambda it is the same object as the bare this used in
                    // rehandleFacebookCommentsOnLoadMore.
                    call.enqueue(FacebookCommentsCallback(onFailure, this@FacebookPostRepliesInteractorImpl, onSuccess))
                }, CommentsInvalidTokenHandler(onFailure))
            else onFailure("Missing Params")
        else onFailure("No Internet Available")
    }

    /**
     * Fetches the next page of comments after a cursor. The outcomes match handleFacebookComments,
     * but ParamCheck gets cursor in place of post_id, and the URL adds an after parameter.
     */
    override fun rehandleFacebookCommentsOnLoadMore(post_id: String, cursor: String?, onSuccess: (FacebookComment) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(cursor, portal_id, brand_id, zuid))
                IAMUtil.makeApiCall(ctx, TAG, "rehandleFacebookCommentsOnLoadMore", { accessToken, userAgent, appVersion ->
                    var urlStr: String
                    // Here only FACEBOOK_GROUP selects the facebookgroup path; every other filter
                    // value uses facebook.
                    val networkTitle = if (AppConstants.Temp.publishedDraftFilter == NetworkObject.FACEBOOK_GROUP) "facebookgroup" else "facebook"
                    // After a load more, the stored cursor takes the place of the given one
                    urlStr = if (AppConstants.Temp.isLoadedMore)
                        "$base_domain/directapi/$networkTitle/$post_id/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id" +
                                "&after=${URLEncoder.encode((AppConstants.Temp.cursor), "UTF-8")}"
                    else "$base_domain/directapi/$networkTitle/$post_id/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id" +
                            "&after=${URLEncoder.encode(cursor.toString(), "UTF-8")}"
                    // The after value above is URL-encoded before being appended, e.g. a cursor
                    // "ab+c=" is sent as after=ab%2Bc%3D, so reserved characters cannot break the
                    // query string.
                    val request = Request.Builder()
                        .url(urlStr)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .build()
                    MLog.e("LINK INFO URL", "${request.url}")
                    val call = client.newCall(request)
                    call.enqueue(FacebookCommentsCallback(onFailure, this, onSuccess))
                }, CommentsInvalidTokenHandler(onFailure))
            else onFailure("Missing Params")
        else onFailure("No Internet Available")
    }

    /**
     * Parses a comments response body into a FacebookComment. A null or empty body returns an
     * empty FacebookComment and leaves the presenter's cursor untouched. path is empty for a
     * top-level page and "reply" for recursive calls, which skips cursor handling so a nested
     * reply list never overwrites the page cursor. Malformed JSON makes the JSONObject constructor
     * throw, and each data element is cast to JSONObject, so a non-object element throws
     * ClassCastException.
     */
    internal fun getFacebookComment(body: String? = null, path: String = ""): FacebookComment {
        val fbComment = FacebookComment()
        body?.let {
            if (it.isNotEmpty()) {
                val jsonMainObject = JSONObject(it)
                val commentsArray: JSONArray?
                // Only the top level response carries the paging cursor; replies are parsed with a path
                if (path.isEmpty()) {
                    // E.g. {"cursor":"X","data":[]} stores X on the result and calls
                    // updateCursor("X"); a body without a cursor key calls updateCursor(null), so
                    // the presenter is told there is no cursor.
                    if (jsonMainObject.has("cursor")) {
                        val cursor = jsonMainObject.getString("cursor")
                        fbComment.cursor = cursor
                        presenter.updateCursor(fbComment.cursor)
                    } else presenter.updateCursor(null)
                }
                if (jsonMainObject.has("data")) {
                    commentsArray = jsonMainObject.optJSONArray("data")
                    commentsArray?.let { data ->
                        val len = data.length()
                        // Every field below is optional, and a missing key leaves the FBComments
                        // default. Booleans use optBoolean with a false fallback, so a value that
                        // is neither a boolean nor the text true or false reads as false;
                        // comment_count uses getInt, which throws if the value is not numeric.
                        for (i in 0 until len) {
                            val fbComments = FBComments()
                            val commentsObject = data.get(i) as JSONObject
                            if (commentsObject.has("id")) {
                                val id = commentsObject.getString("id")
                                fbComments.comment_id = id
                            }
                            if (commentsObject.has("can_comment")) {
                                val can_comment = commentsObject.optBoolean("can_comment", false)
                                fbComments.can_comment = can_comment
                            }
                            if (commentsObject.has("can_like")) {
                                val can_like = commentsObject.optBoolean("can_like", false)
                                fbComments.can_like = can_like
                            }
                            if (commentsObject.has("can_remove")) {
                                val can_remove = commentsObject.optBoolean("can_remove", false)
                                fbComments.can_remove = can_remove
                            }
                            if (commentsObject.has("is_hidden")) {
                                val is_hidden = commentsObject.optBoolean("is_hidden", false)
                                fbComments.is_hidden = is_hidden
                            }
                            if (commentsObject.has("comment_count")) {
                                val comment_count = commentsObject.getInt("comment_count")
                                fbComments.comment_count = comment_count
                            }
                            if (commentsObject.has("like_count")) {
                                // Android's JSONObject.getString turns a number into its text, so
                                // a like_count of 12 is stored as "12".
                                val like_count = commentsObject.getString("like_count")
                                fbComments.like_count = like_count
                            }
                            if (commentsObject.has("user_likes")) {
                                val user_likes = commentsObject.optBoolean("user_likes", false)
                                fbComments.user_likes = user_likes
                            }
                            if (commentsObject.has("message")) {
                                val message = commentsObject.getString("message")
                                fbComments.message = message
                            }
                            if (commentsObject.has("created_time")) {
                                val created_time = commentsObject.getString("created_time")
                                fbComments.created_time = created_time
                            }
                            // Author details map from.id to from_id, from.name to from_name and
                            // from.picture.data.url to from_image.
                            if (commentsObject.has("from")) {
                                val fromObject = commentsObject.getJSONObject("from")
                                if (fromObject.has("id")) {
                                    val id = fromObject.getString("id")
                                    fbComments.from_id = id
                                }
                                if (fromObject.has("name")) {
                                    val name = fromObject.getString("name")
                                    fbComments.from_name = name
                                }
                                if (fromObject.has("picture")) {
                                    val pictureObject = fromObject.optJSONObject("picture")
                                    if (pictureObject.has("data")) {
                                        val dataObject = pictureObject.optJSONObject("data")
                                        if (dataObject.has("url")) {
                                            val url = dataObject.optString("url")
                                            fbComments.from_image = url
                                        }
                                    }
                                }
                            }
                            // The attachment type decides how media is filled. Sticker and photo
                            // store media.image.src with EXTERNAL_URL, video_inline stores it with
                            // VIDEO, animated_image_share stores the top-level url as src and
                            // media.image.src as gif_static_image with GIF, and share fills only
                            // the link title, description and image. A missing or unlisted type
                            // changes nothing.
                            if (commentsObject.has("attachment")) {
                                val attachmentObject = commentsObject.getJSONObject("attachment")
                                val attachType: String = if (attachmentObject.has("type")) attachmentObject.getString("type") else ""
                                when (attachType) {
                                    "sticker", "photo" -> {
                                        if (attachmentObject.has("media")) {
                                            val mediaObject = attachmentObject.getJSONObject("media")
                                            if (mediaObject.has("image")) {
                                                val image = mediaObject.getJSONObject("image")
                                                if (image.has("src")) {
                                                    // media is nullable; when it is null, this safe call
                                                    // and the TYPE assignment below are both skipped, so
                                                    // nothing about the media is recorded.
                                                    fbComments.media?.apply {
                                                        src = image.getString("src")
                                                    }
                                                }
                                            }
                                        }
                                        // TYPE is set even when no src was found, so a photo
                                        // attachment without an image still gets EXTERNAL_URL.
                                        fbComments.media?.apply {
                                            TYPE = MediaTypes.EXTERNAL_URL
                                        }
                                    }
                                    "video_inline" -> {
                                        if (attachmentObject.has("media")) {
                                            val mediaObject = attachmentObject.getJSONObject("media")
                                            if (mediaObject.has("image")) {
                                                val image = mediaObject.getJSONObject("image")
                                                if (image.has("src")) {
                                                    fbComments.media?.apply {
                                                        src = image.getString("src")
                                                    }
                                                }
                                            }
                                        }
                                        fbComments.media?.apply {
                                            TYPE = MediaTypes.VIDEO
                                        }
                                    }
                                    "animated_image_share" -> {
                                        // For GIFs the animated source comes from attachment.url,
                                        // while media.image.src is kept separately as the still
                                        // preview.
                                        if (attachmentObject.has("url")) {
                                            val url = attachmentObject.getString("url")
                                            fbComments.media?.apply {
                                                src = url
                                            }
                                        }
                                        if (attachmentObject.has("media")) {
                                            val mediaObject = attachmentObject.getJSONObject("media")
                                            if (mediaObject.has("image")) {
                                                val image = mediaObject.getJSONObject("image")
                                                if (image.has("src")) {
                                                    fbComments.gif_static_image = image.getString("src")
                                                }
                                            }
                                        }
                                        fbComments.media?.apply {
                                            TYPE = MediaTypes.GIF
                                        }
                                    }
                                    "share" -> {
                                        if (attachmentObject.has("title")) {
                                            val title = attachmentObject.getString("title")
                                            fbComments.linkTitle = title
                                        }
                                        if (attachmentObject.has("description")) {
                                            val description = attachmentObject.getString("description")
                                            fbComments.linkDescription = description
                                        }
                                        if (attachmentObject.has("media")) {
                                            val mediaObject = attachmentObject.getJSONObject("media")
                                            if (mediaObject.has("image")) {
                                                val image = mediaObject.getJSONObject("image")
                                                if (image.has("src")) {
                                                    fbComments.linkImage = image.getString("src")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Replies go through this same method with path "reply". The nested
                            // object is turned back into a string because the method takes text.
                            // Nesting follows the JSON: any reply that has its own comments
                            // recurses again.
                            if (commentsObject.has("comments")) {
                                val repliesObject = commentsObject.getJSONObject("comments")
                                fbComments.replies = getFacebookComment(repliesObject.toString(), "reply").comments

                                // hasReplies is set only when at least one visible reply remains
                                // after hidden ones are dropped.
                                if (!fbComments.replies.isEmpty())
                                    fbComments.hasReplies = true
                            }
                            // Hidden comments are parsed but not added, so they are absent from
                            // the result and from any replies list; e.g. three items with one
                            // hidden yield two comments.
                            if (!fbComments.is_hidden) {
                                fbComment.comments.add(fbComments)
                            }
                        }
                    }
                }
            }
        }
        return fbComment
    }

    /**
     * Likes a comment by POSTing an empty form to its likes endpoint, whose path is always
     * facebook whatever the page or group filter. Every failure path, including offline and
     * missing params, hands the same comment back to onFailure.
     */
    override fun likeComment(comment: FBComments, onSuccess: (FBComments) -> Unit, onFailure: (FBComments) -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(comment.comment_id, portal_id, brand_id, zuid))
                IAMUtil.makeApiCall(ctx, TAG, "likeComment", { accessToken, userAgent, appVersion ->
                    val builder = FormBody.Builder()
                    val url = "$base_domain/directapi/facebook/${comment.comment_id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .post(builder.build())
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .build()
                    MLog.e("LINK INFO URL", "${request.url}")
                    val call = client.newCall(request)
                    call.enqueue(CommentLikeCallback(onFailure, comment, onSuccess))
                }, CommentLikeErrorHandler(onFailure, comment))
            else onFailure.invoke(comment)
        else onFailure.invoke(comment)
    }

    /**
     * Removes the like with a DELETE carrying an empty form to the same likes URL that likeComment
     * POSTs to. Results go through the same CommentLikeCallback and CommentLikeErrorHandler pair.
     */
    override fun dislikeComment(comment: FBComments, onSuccess: (FBComments) -> Unit, onFailure: (FBComments) -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(comment.comment_id, portal_id, brand_id, zuid))
                IAMUtil.makeApiCall(ctx, TAG, "dislikeComment", { accessToken, userAgent, appVersion ->
                    val builder = FormBody.Builder()
                    val url = "$base_domain/directapi/facebook/${comment.comment_id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .delete(builder.build())
                        .build()
                    MLog.e("LINK INFO URL", "${request.url}")
                    val call = client.newCall(request)
                    call.enqueue(CommentLikeCallback(onFailure, comment, onSuccess))
                }, CommentLikeErrorHandler(onFailure, comment))
            else onFailure.invoke(comment)
        else onFailure.invoke(comment)
    }

    /**
     * With file paths the work goes to uploadImage, which carries the message along; without them
     * the comment goes straight to uploadComment with an empty fileId. Only whether filePaths is
     * empty is checked here.
     */
    override fun postComment(message: String, filePaths: ArrayList<String>, post_id: String, onSuccess: (FacebookComment) -> Unit, onFailure: () -> Unit) {
        if (filePaths.isNotEmpty())
            uploadImage(message, filePaths, post_id, onSuccess, onFailure)
        else uploadComment(message, "", post_id, onSuccess, onFailure)
    }

    /**
     * After the token is obtained, everything is handled by UploadImageHandler, which gets the
     * file paths, this instance, the message, post_id and both callbacks. EmptyAction is passed as
     * makeApiCall's second handler.
     */
    private fun uploadImage(message: String = "", filePaths: ArrayList<String> = arrayListOf(), post_id: String = "", onSuccess: (FacebookComment) -> Unit, onFailure: () -> Unit) {
        // Offline, this calls onFailure without making a request. It also makes no ParamCheck
        // before the call.
        if (NetworkUtil.isConnected()) IAMUtil.makeApiCall(ctx, TAG, "uploadImage", UploadImageHandler(filePaths, this, message, post_id, onSuccess, onFailure), EmptyAction)
        else onFailure.invoke()
    }

    /**
     * Sends a comment by giving UploadCommentRequest the message, fileId, this instance, post_id
     * and both callbacks; postComment passes an empty fileId. Offline and a failed ParamCheck both
     * call onFailure with no argument, so the caller cannot tell them apart. Unlike uploadImage,
     * it is not private.
     */
    fun uploadComment(message: String = "", fileId: String = "", post_id: String = "", onSuccess: (FacebookComment) -> Unit, onFailure: () -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid)) IAMUtil.makeApiCall(ctx, TAG, "uploadComment", UploadCommentRequest(message, fileId, this, post_id, onFailure, onSuccess), UploadCommentErrorHandler(onFailure))
            else onFailure.invoke()
        else onFailure.invoke()
    }

    /**
     * Deletes a comment with a DELETE on comments/<id>. Failures come back as strings: "No
     * Internet Available" when offline and "Missing Params" when either ParamCheck fails.
     */
    override fun deleteComment(comment: FBComments, onSuccess: (FBComments) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected())
            if (ParamCheck.canMakeCall(comment.comment_id, portal_id, brand_id, zuid))
                IAMUtil.makeApiCall(ctx, TAG, "deleteComment", { accessToken, userAgent, appVersion ->
                    val builder = FormBody.Builder()
                    val url = "$base_domain/directapi/facebook/comments/${comment.comment_id}?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .delete(builder.build())
                        .build()
                    MLog.e("LINK INFO URL", "${request.url}")
                    // ParamCheck runs again inside the token callback, with the session ids in a
                    // different order; if it fails, no request is enqueued and onFailure gets
                    // "Missing Params".
                    if (ParamCheck.canMakeCall(comment.comment_id, zuid, portal_id, brand_id)) {
                        val call = client.newCall(request)
                        call.enqueue(DeleteCommentCallback(onSuccess, comment, onFailure))
                    } else onFailure.invoke("Missing Params")
                }, CommentsInvalidTokenHandler(onFailure))
            else onFailure.invoke("Missing Params")
        else onFailure.invoke("No Internet Available")
    }

}
