/*
 * Runs the network calls behind a post detail screen: loading a post (directly or from a
 * notification), reading the likes count, fetching comments and further pages of comments, liking
 * and unliking posts and comments, deleting comments, posting comments with or without images, and
 * reading or deleting a failed first comment or a post. Most public methods follow the same path.
 * They check connectivity, then check their values with ParamCheck.canMakeCall, then pass a
 * request lambda or request object to IAMUtil.makeApiCall along with a matching invalid-token
 * handler. The response goes to a callback class that calls onSuccess or onFailure. Brand, portal,
 * user and channel data are read once from SessionManager and SqlToModel when the object is built
 * and are shared by every call.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post as MastodonPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Takes its presenter at construction and passes itself into the request and callback objects, so
 * those objects can reach the shared brand, portal and client fields.
 */
class PostDetailInteractorImpl(presenter: PostDetailPresenterImpl) :
    PostDetailInteractor {

    val TAG = "PostDetailInteractorImpl"
    var presenter: PostDetailPresenterImpl = presenter
    /**
     * Read from the presenter's view during construction, so the view must already hold its
     * context when this object is created.
     */
    var ctx: Context = presenter.view.myContext
    /**
     * One OkHttp client is reused for every request this instance enqueues directly.
     */
    var client: OkHttpClient = ApiCalls().myClient
    /**
     * These values are computed once when the interactor is built. A brand or portal switch made
     * later is not seen by this instance; only loadPost reads the current brand again.
     */
    val base_domain = Build(ctx).baseDomain
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    /**
     * Keyed by the network int constant; checkForLikesCount looks up its channel id here.
     */
    val channelsMap = SqlToModel(ctx).getChannelMap(brand_id)
    val zuid = SessionManager(ctx).currentZuid
    val currentBrand = SessionManager(ctx).getCurrentBrand(brand_id)

    /**
     * Asks the server for the total likes of one post on one channel. updateKey is passed straight
     * through as the update_key query parameter.
     */
    override fun checkForLikesCount(
        network: Int,
        post_id: String,
        onSuccess: (totalLikesCount: String) -> Unit,
        onFailure: (error: String) -> Unit,
        updateKey: String
    ) {

        if (NetworkUtil.isConnected()) {
            // If the brand has no channel for this network, the id falls back to an empty string.
            // That string then goes through the same parameter check as the other values.
            val channel_id = channelsMap[network]?.channel_id ?: ""
            if (ParamCheck.canMakeCall(
                    post_id,
                    brand_id,
                    portal_id,
                    zuid,
                    channel_id
                )
            ) {
                // The lambda receives the token, user agent and app version used for the three
                // request headers. LikesCountInvalidToken gets only onFailure, so a token problem
                // is reported through the same failure path.
                IAMUtil.makeApiCall(ctx, TAG, "checkForLikes", { token, userAgent, version ->

                    val whichUrl = listOf("brands", brand_id, "posts", post_id, "likes")


                    // prcode is always ZR. The brand, portal and user values come from the fields
                    // captured at construction, not from the caller.
                    val queryMap = mapOf(
                        "prcode" to "ZR",
                        "zuid" to zuid,
                        "portal_id" to portal_id,
                        "brand_id" to brand_id,
                        "update_key" to updateKey,
                        "channel_id" to channel_id
                    )

                    val URL =
                        URLUtil.makeURL(ctx, pathList = whichUrl, params = queryMap)
                    val request = Request.Builder()
                        .url(URL)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .build()
                    // enqueue returns at once, and OkHttp delivers the response on its own worker
                    // thread. LikesCountCallback is given this interactor as well as both
                    // callbacks.
                    client.newCall(request).enqueue(
                        LikesCountCallback(
                            onFailure, this,
                            onSuccess
                        )
                    )
                }, LikesCountInvalidToken(onFailure))
            } else onFailure("Missing Params")
        } else {
            // The failure strings tell the caller why nothing was sent: "No Internet Available"
            // here, and "Missing Params" when the parameter check fails.
            onFailure("No Internet Available")
        }

    }

    /**
     * Fetches the first page of comments for a post. The footer visibility callback lets the
     * request object show or hide the comments footer as well as return data.
     */
    override fun handleComments(
        network: Int,
        post_id: String,
        onSuccess: (json: Any) -> Unit,
        onFailure: (json: String) -> Unit,
        updateKey: String,
        updateCommentFooterVisibility: (visibility: Boolean?) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            var nwName = SocialNetworkUtil.getNetworkName(network)
            // Only an explicit true on the current brand switches the name to instagram_business.
            // Any other value keeps the plain instagram name for the request.
            if(nwName == "instagram" && currentBrand.instagram_business == true)
                nwName = "instagram_business"
            if (ParamCheck.canMakeCall(
                    post_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nwName
                )
            ) {
                // All per-call data is packed into HandleCommentsRequest, including the possibly
                // rewritten network name, which then builds and sends the call once a token is
                // available.
                IAMUtil.makeApiCall(ctx, TAG, "handleComments", HandleCommentsRequest(network, this, nwName, post_id, updateKey, onFailure, updateCommentFooterVisibility, onSuccess ), HandleCommentsInvalidToken(onFailure))
            } else onFailure("Missing Params")
        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Fetches the next page of comments, starting from the cursor returned with the previous page.
     * It uses the same Instagram business rewrite as handleComments.
     */
    override fun rehandleCommentsOnLoadMore(
        network: Int,
        post_id: String,
        cursor: String?,
        onSuccess: (json: Any) -> Unit,
        onFailure: (json: String) -> Unit,
        updateKey: String
    ) {
        if (NetworkUtil.isConnected()) {
            var nwName = SocialNetworkUtil.getNetworkName(network)
            if(nwName == "instagram" && currentBrand.instagram_business == true)
                nwName = "instagram_business"
            // The cursor is checked together with the other values. When the check fails, "Missing
            // Params" is reported and no page is requested.
            if (ParamCheck.canMakeCall(
                    post_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nwName,
                    cursor
                )
            ) {
                IAMUtil.makeApiCall(ctx, TAG, "rehandleCommentsOnLoadMore", RehandleCommentsOnLoadMoreRequest(network, this, nwName, post_id, updateKey, cursor, onFailure, onSuccess), RehandleCommentsInvalidTokenAction(onFailure))
            } else onFailure("Missing Params")
        } else {
            onFailure("No Internet Available")
        }
    }


    /**
     * Loads one post for display. Failures carry an error type so the caller can tell a missing
     * connection (NO_INTERNET) from any other problem (GENERAL_ERROR).
     */
    override fun loadPost(
        network: Int,
        post_id: String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (json: String, errorType: Int) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
                // Unlike the other methods, this one reads the current brand id and its channel
                // list fresh on every call instead of using the captured fields.
                val channelsList = SqlToModel(ctx).getChannelsList(SessionManager(ctx).currentBrandId)
                // Takes the first channel whose network matches. If the brand has none, channel_id
                // stays null and goes into the parameter check.
                val channel = channelsList.firstOrNull { it.network == network }
                val channel_id = channel?.channel_id
                var nwName = SocialNetworkUtil.getNetworkName(network)
                if(nwName == "instagram" && currentBrand.instagram_business == true)
                    nwName = "instagram_business"

                if (ParamCheck.canMakeCall(
                        post_id,
                        channel_id,
                        brand_id,
                        portal_id,
                        zuid,
                        nwName
                    )
                ) {
                    // The !! assumes canMakeCall has already rejected a null channel_id. If a null
                    // got through, this line would throw before any request is built.
                    IAMUtil.makeApiCall(ctx, TAG, "loadPost", LoadPostRequest(network, this, nwName, channel_id!!, post_id, onFailure, onSuccess), LoadPostInvalidToken(onFailure))
                } else onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }

    }

    /**
     * Resolves a notification into its post through the notifications endpoint. The network value
     * is not used in the URL; it only goes to the callback that parses the result.
     */
    override fun loadPostFromNotification(
        network: Int,
        notification_id: String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (json: String, errorType: Int) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {

                if (ParamCheck.canMakeCall(
                        notification_id,
                        brand_id,
                        portal_id,
                        zuid
                    )
                ) {
                    IAMUtil.makeApiCall(ctx, TAG, "loadPostFromNotification", { token, userAgent, version ->

                        val whichUrl =
                            "${base_domain}/brands/${brand_id}/notifications?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}&id=${URLEncoder.encode(notification_id,"UTF-8")}"
                        val request = Request.Builder()
                            .url(whichUrl)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                        // Logs the full request URL, query string included.
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(
                            NotificationPostCallback(
                                onFailure,
                                network,
                                onSuccess
                            )
                        )
                    }, LoadPostFromNotificationInvalidToken(onFailure))
                } else onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)

        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }

    }

    /**
     * Removes the like on a post by sending DELETE to the same likes URL that likePost sends POST
     * to. The failure callback takes no arguments, so the caller cannot tell a missing connection
     * from a rejected call.
     */
    override fun dislikePost(
        network: Int,
        post_id: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            val nw = SocialNetworkUtil.getNetworkName(network)

            if (ParamCheck.canMakeCall(
                    post_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw
                )
            ) {
                IAMUtil.makeApiCall(ctx, TAG, "dislikePost", { token, userAgent, version ->

                    val formBody = FormBody.Builder()


                    // The network name and post id become path segments without encoding, so the
                    // post id must already be safe for a URL path.
                    val whichUrl =
                        "${base_domain}/directapi/${nw}/${post_id}/likes?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}"

                    val request = Request.Builder()
                        .url(whichUrl)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .delete(formBody.build()).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(
                        DislikePostCallback(
                            onFailure,
                            network,
                            onSuccess
                        )
                    )
                }, DislikePostFailure(onFailure))
            } else onFailure()
        } else {
            onFailure()
        }
    }

    /**
     * Likes a post by sending POST with an empty form body to the post's likes URL. Each failure
     * path, including a token failure through LikePostFailure, ends in the same no-argument
     * onFailure.
     */
    override fun likePost(
        network: Int,
        post_id: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            val nw = SocialNetworkUtil.getNetworkName(network)
            if (ParamCheck.canMakeCall(
                    post_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw
                )

            ) {
                IAMUtil.makeApiCall(ctx, TAG, "likePost", { token, userAgent, version ->

                    val formBody = FormBody.Builder()


                    val whichUrl =
                        "${base_domain}/directapi/${nw}/${post_id}/likes?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}"
                    val request = Request.Builder()
                        .url(whichUrl)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .post(formBody.build()).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(
                        LikePostCallback(
                            onFailure,
                            network,
                            onSuccess
                        )
                    )

                }, LikePostFailure(onFailure))
            } else onFailure()
        } else {
            onFailure()
        }
    }

    /**
     * Likes a single comment. onSuccess and onFailure both receive the original comment object, so
     * the caller can update or roll back that exact item.
     */
    override fun likeComment(
        network: Int,
        comment: Any,
        onSuccess: (Any) -> Unit,
        onFailure: (Any) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            var nw = SocialNetworkUtil.getNetworkName(network)
            // The comment id is read from a network-specific model. For example, FACEBOOK_PAGE
            // reads FBComments.comment_id and TWITTER_USER reads Post.id. If the object does not
            // match the cast type, Kotlin's as throws ClassCastException. Any other network yields
            // an empty id, which then goes into the parameter check.
            var comment_id = when (network) {
                NetworkObject.FACEBOOK_PAGE -> (comment as FBComments).comment_id
                NetworkObject.TWITTER_USER -> (comment as Post).id
                NetworkObject.INSTAGRAM_USER -> (comment as INComments).id
                NetworkObject.TIKTOK -> (comment as TiktokCommentObj).comment_id
                else -> ""
            }

            if (ParamCheck.canMakeCall(
                    comment_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw
                )
            ) {
                IAMUtil.makeApiCall(ctx, TAG, "likeComment", { token, userAgent, version ->

                    val formBody = FormBody.Builder()


                    // The comment id takes the place of the post id, so comment likes use the same
                    // directapi likes route as post likes.
                    val whichUrl =
                        "${base_domain}/directapi/${nw}/${comment_id}/likes?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}"
                    val request = Request.Builder()
                        .url(whichUrl)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .post(formBody.build()).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(
                        LikeCommentCallback(
                            onFailure,
                            comment,
                            network,
                            onSuccess
                        )
                    )
                },
                    LikeCommentFailure(
                        onFailure,
                        comment)
                )
            } else onFailure(comment)
        } else onFailure(comment)
    }

    /**
     * Removes the like on a comment with DELETE on that comment's likes URL. It uses the same id
     * lookup and comment-carrying callbacks as likeComment.
     */
    override fun dislikeComment(
        network: Int,
        comment: Any,
        onSuccess: (Any) -> Unit,
        onFailure: (Any) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            val nw = SocialNetworkUtil.getNetworkName(network)
            // It reads ids for the same four networks as likeComment, with the same casts and the
            // same empty-string fallback.
            val comment_id = when (network) {

                NetworkObject.FACEBOOK_PAGE -> (comment as FBComments).comment_id
                NetworkObject.TWITTER_USER -> (comment as Post).id
                NetworkObject.INSTAGRAM_USER -> (comment as INComments).id
                NetworkObject.TIKTOK -> (comment as TiktokCommentObj).comment_id
                else -> ""
            }
            if (ParamCheck.canMakeCall(
                    comment_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw
                )
            ) {
                IAMUtil.makeApiCall(ctx, TAG, "dislikeComment", { token, userAgent, version ->

                    val formBody = FormBody.Builder()

                    val whichUrl =
                        "${base_domain}/directapi/${nw}/${comment_id}/likes?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}"
                    val request = Request.Builder()
                        .url(whichUrl)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                        .delete(formBody.build()).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(
                        DislikeCommentCallback(
                            onFailure,
                            comment,
                            network,
                            onSuccess
                        )
                    )
                },
                    DislikeCommentFailure(
                        onFailure,
                        comment)
                )
            } else onFailure(comment)
        } else onFailure(comment)
    }

    /**
     * Deletes a comment. Unlike the like calls, failures get a string message instead of the
     * comment, while the comment object itself goes to DeleteCommentRequest.
     */
    override fun deleteComment(
        network: Int,
        comment: Any,
        onSuccess: (responseData: Any) -> Unit,
        onFailure: (data: String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            val nw =SocialNetworkUtil.getNetworkName(network)
            // This lookup covers Facebook, Instagram, Google My Business answers (through postId),
            // TikTok, Mastodon and Bluesky (through post_id). Twitter is not listed here, so a
            // Twitter comment gets an empty id.
            val comment_id  = when (network) {

                NetworkObject.FACEBOOK_PAGE -> (comment as FBComments).comment_id
                NetworkObject.INSTAGRAM_USER -> (comment as INComments).id
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> (comment as GmbAnswers).postId
                NetworkObject.TIKTOK -> (comment as TiktokCommentObj).comment_id
                NetworkObject.MASTODON -> (comment as MastodonPost).id
                NetworkObject.BLUESKY -> (comment as BlueskyPost).post_id
                else -> ""
            }
            if (ParamCheck.canMakeCall(
                    comment_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw
                )
            ){
                // The request object receives this interactor, the network name, the resolved id
                // and the original comment, and it handles both building the request and the
                // response.
                IAMUtil.makeApiCall(ctx, TAG, "deleteComment", DeleteCommentRequest(network, this, nw, comment_id, onFailure, onSuccess, comment), DeleteCommentInvalidToken(onFailure))
            } else onFailure("Missing Params")
        } else {
            onFailure("No Internet Available")
        }
    }


    /**
     * Sends a reply to the post. If any file paths are given, the images go through uploadImage
     * first. Otherwise the text goes straight to uploadComment with an empty fileId.
     */
    override fun postComment(network: Int,
                             message: String,
                             filePaths: ArrayList<String>,
                             presenter: PostDetailPresenterImpl,
                             onSuccess: (json: Any) -> Unit,
                             onFailure: () -> Unit,
                             updateKey: String) {
        // Both branches return Unit, so return if simply dispatches to one of the two paths.
        return if(filePaths.isNotEmpty()) uploadImage(network, message, filePaths, presenter, onSuccess, onFailure, updateKey)
        else uploadComment(network, message,"", presenter, onSuccess, onFailure, updateKey)
    }

    /**
     * Unlike uploadComment, this method makes no connectivity or parameter check before asking for
     * a token. Its token failure goes to the same UploadCommentFailureAction as uploadComment.
     */
    private fun uploadImage(network: Int,
                            message: String = "",
                            filePaths: ArrayList<String> = arrayListOf(),
                            presenter: PostDetailPresenterImpl,
                            onSuccess: (json: Any) -> Unit,
                            onFailure: () -> Unit, updateKey: String) {
        // UploadImageWithToken receives this interactor together with the message, presenter and
        // update key, so the upload and the follow-up comment are driven from that object.
        IAMUtil.makeApiCall(ctx,TAG, "uploadImage",
            UploadImageWithToken(
                filePaths,
                this,
                network,
                message,
                presenter,
                onSuccess,
                onFailure,
                updateKey), UploadCommentFailureAction(onFailure))
    }

    /**
     * Posts a text comment, optionally with an already uploaded file id, as a reply to the
     * presenter's current post. For Bluesky it also sends the ids and cids needed to attach the
     * reply to its thread.
     */
    fun uploadComment(network: Int,
                      message: String = "",
                      fileId: String = "",
                      presenter: PostDetailPresenterImpl,
                      onSuccess: (json: Any) -> Unit,
                      onFailure: () -> Unit, updateKey: String) {
        // With no post id on the presenter, this becomes an empty string, and the reply ids built
        // from it go into the parameter check.
        val post_id = presenter.post_id ?: ""
        var reply_id = post_id
        val blueskyPostModel = presenter.post?.data?.blueskyPost
        var blueskyPostCid: String? = blueskyPostModel?.cid
        // A reply to a Bluesky reply is anchored to the thread root when it is known
        var reply_root_id: String = presenter.post?.data?.blueskyPost?.replyInfo?.rootPostId ?: reply_id
        // Example: replying to Bluesky post P, which is itself a reply in a thread started by R.
        // Here reply_id is P, blueskyPostCid is P's cid, reply_root_id is R and root_cid is R's
        // cid. For a top-level Bluesky post, both root values fall back to P and P's cid. For
        // non-Bluesky posts, both cids are null and the root id is the post id.
        var root_cid: String? = presenter.post?.data?.blueskyPost?.replyInfo?.rootCid ?: blueskyPostCid
        if (NetworkUtil.isConnected()) {
            val nw =SocialNetworkUtil.getNetworkName(network)

            // The check uses the root id rather than post_id. The two differ only when Bluesky
            // reply info supplies a root.
            if (ParamCheck.canMakeCall( reply_root_id,
                    brand_id,
                    portal_id,
                    zuid,
                    nw )){
                IAMUtil.makeApiCall(ctx,TAG, "uploadComment",
                    UploadCommentRequest(message, fileId, network,
                        this, nw, reply_root_id, updateKey, root_cid, reply_id,
                        blueskyPostCid, onFailure, presenter, onSuccess
                    ), UploadCommentFailureAction(onFailure)
                )
            } else onFailure()
        } else {
            onFailure()
        }
    }

    /**
     * Reads the first comment that failed for a post. The URL is built from the application-wide
     * context, but the call runs with ctx. If ApplicationSingleton.mContext is null, nothing is
     * sent and neither callback runs.
     */
    override fun loadFirstComment(
        post_id: String,
        network: Int,
        onSuccess: (failedFirstComment: FailedFirstComment) -> Unit,
        onFailure: (data: String) -> Unit
    ){
        val myContext = ApplicationSingleton.mContext
        if (myContext != null) {
            val whichUrl = URLConstants(myContext).getFirstComment(network, post_id)
            // FirstCommentCallback turns the GET response into a FailedFirstComment for onSuccess,
            // or a string for onFailure.
            ApiUtil().executeSync(
                context = ctx,
                action = ApiUtil.Action.GET,
                finalURL = whichUrl,
                callback = FirstCommentCallback(onSuccess, onFailure)
            )
        }
    }

    /**
     * Deletes a failed first comment using its own ID and the ID of the post it belongs to. As
     * with loadFirstComment, a null application context means silent no-op with no callback.
     */
    override fun deleteFirstComment(
        comment: FailedFirstComment,
        onSuccess: (data: String) -> Unit,
        onFailure: (data: String) -> Unit
    ) {
        val myContext = ApplicationSingleton.mContext
        if (myContext != null) {
            val whichUrl = URLConstants(myContext).deleteFirstComment(comment.ID,comment.postID)
            ApiUtil().executeSync(
                context = ctx,
                action = ApiUtil.Action.DELETE,
                finalURL = whichUrl,
                callback = DeleteFirstCommentCallback(onSuccess, onFailure)
            )
        }
    }

    /**
     * Starts the delete on the IO dispatcher in a new CoroutineScope that is not tied to any
     * screen lifecycle, so the work continues after the screen closes. This method returns before
     * the delete finishes.
     */
    override fun deletePost(
        postId: String,
        network: String,
        onSuccess: (data:String) -> Unit,
        onFailure: (data: String, message: String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The fully qualified name points at the package-level deletePost function rather than
            // this member. It passes this interactor so that function can use its fields.
            com.zoho.zohosocial.posts.postdetail.interactor.deletePost(postId, network, this@PostDetailInteractorImpl, onFailure, onSuccess)

        }
    }
}
