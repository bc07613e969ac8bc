/*
 * Sends a Twitter post-detail screen's actions to the backend over OkHttp: liking and unliking,
 * retweeting and undoing a retweet, loading comments, and fetching one post by status id or by
 * notification id. Each method checks connectivity, runs a ParamCheck, gets token, user agent and
 * app version from IAMUtil.makeApiCall, then enqueues a request carrying zuid, portal_id and
 * brand_id on the shared client. Session values are read once at construction from the presenter's
 * view context and shared by every call. likePost, dislikePost and handleTwitterComments discard
 * the result, while the callback-taking methods report back to the caller.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import android.content.Context

import com.google.gson.Gson
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.posts.twitterconversation.presenter.TwitterPostDetailPresenterImpl
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The presenter is used only during construction to reach the view's context and is not kept, so
 * the view must already return a context when this interactor is created.
 */
class TwitterPostDetailInteractorImpl(
    twitterPostDetailPresenter: TwitterPostDetailPresenterImpl
) : TwitterPostDetailInteractor {

    val TAG = "TwitterPostDetailInteractorImpl"

    /**
     * One client serves every request, and enqueue runs its Callback on OkHttp's worker threads,
     * so anything called from onFailure or onResponse here runs off the main thread.
     */
    var client = ApiCalls().myClient
    var ctx = twitterPostDetailPresenter.view.getMyContext()

    /**
     * Resolved once here for likePost, dislikePost, handleTwitterComments, replyFetch and
     * replyFetchFromNotification; the four view-model methods build a fresh Build(ctx) on each
     * call instead.
     */
    val base_domain = Build(ctx).baseDomain

    /**
     * These three ids are captured at construction and placed in every query string; replyFetch
     * reads the brand id again for its channel lookup, but its URL still uses these stored values.
     */
    var brand_id = SessionManager(ctx).getCurrentBrandId()
    var portal_id = SessionManager(ctx).getCurrentPortalId()
    var zuid = SessionManager(ctx).getCurrentZuid()

    val post_id = ""

    override fun rehandleTwitterCommentsOnLoadMore() {
    }

    /**
     * Likes via an empty-bodied POST to the likes path; the response is closed unread, an
     * IOException is only logged, and the second lambda given to makeApiCall does nothing.
     */
    override fun likePost() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "likePost", { auth_token, user_agent, app_version ->
                val formBody = FormBody.Builder()
                // OkHttp's post() needs a non-null body even when nothing is sent, so an empty
                // FormBody fills that slot.
                val request = Request.Builder()
                    .url("$base_domain/directapi/twitter/$post_id/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                    .addHeader(APIHeaders.USER_AGENT, user_agent)
                    .addHeader(APIHeaders.APP_VERSION, app_version)
                    .post(formBody.build())
                    .build()
                // Logged at error level under a fixed tag so the full URL, with its query ids,
                // appears in the log for every call.
                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e(TAG, e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Closing releases the connection back to the client's pool; an unclosed
                        // response holds it until garbage collection.
                        response.close()
                    }
                })
            }, {})

        }
    }

    /**
     * Uses the same likes URL as likePost; only the DELETE verb marks this as removing the like.
     */
    override fun dislikePost() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "dislikePost", { auth_token, user_agent, app_version ->
                val formBody = FormBody.Builder()
                // delete() is given an empty FormBody to mirror the POST request; OkHttp also
                // accepts DELETE without a body.
                val request = Request.Builder()
                    .url("$base_domain/directapi/twitter/$post_id/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                    .addHeader(APIHeaders.USER_AGENT, user_agent)
                    .addHeader(APIHeaders.APP_VERSION, app_version)
                    .delete(formBody.build())
                    .build()
                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e(TAG, e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                    }
                })
            }, {})

        }
    }

    /**
     * GETs the brand-scoped comments path; the response is closed unread and a network failure is
     * dropped without logging.
     */
    override fun handleTwitterComments() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "handleTwitterComments", { auth_token_, user_agent__, app_version__ ->
                val url = "$base_domain/brands/$brand_id/twitter/posts/$post_id/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                val request = Request.Builder()
                    .url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token_)
                    .addHeader(APIHeaders.USER_AGENT, user_agent__)
                    .addHeader(APIHeaders.APP_VERSION, app_version__)
                    .build()
                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                    }
                })
            }, {})
        }
    }

    /**
     * Checks are ordered so the caller gets exactly one message: offline yields "No Internet
     * Available" before parameters are checked, otherwise a failed ParamCheck yields "Missing
     * Params".
     */
    override fun replyFetch(status_id: String, onSuccess: ((TwitterPost) -> Unit), onFailure: ((String) -> Unit)) {
        var channel_id = ""
        val currentBrandId = SessionManager(ctx).getCurrentBrandId()
        // Twitter channel of the current brand
        for (item in SqlToModel(ctx).getChannelsList()) {
            if (item.brand_id.equals(currentBrandId) && item.network.equals(
                    NetworkObject.TWITTER_USER)) {
                channel_id = item.channel_id
            }
        }
        if(NetworkUtil.isConnected()) {
            // channel_id is checked along with the ids, so an empty channel from the lookup
            // reaches ParamCheck here instead of going into the URL unchecked.
            if (ParamCheck.canMakeCall(status_id, channel_id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "replyFetch", { auth_token, user_agent, app_version ->
                    val url = "$base_domain/directapi/twitter/$channel_id/posts/$status_id?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // Inside the lambda, this is the interactor, so ReplyFetchCallback gets it
                    // with both caller callbacks; turning the response into a TwitterPost happens
                    // there.
                    client.newCall(request).enqueue(ReplyFetchCallback(onFailure, this, onSuccess))
                }, ReplyFetchInvalidTokenHandler(onFailure))
            } else {
                onFailure("Missing Params")
            }

        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Same channel lookup and check order as replyFetch, but the request goes to the brand
     * notifications endpoint; channel_id is required by the check even though the URL does not use
     * it.
     */
    override fun replyFetchFromNotification(notification_id: String, onSuccess: ((TwitterPost) -> Unit), onFailure: ((String) -> Unit)) {
        var channel_id = ""
        val currentBrandId = SessionManager(ctx).getCurrentBrandId()
        // Twitter channel of the current brand
        for (item in SqlToModel(ctx).getChannelsList()) {
            if (item.brand_id.equals(currentBrandId) && item.network.equals(
                    NetworkObject.TWITTER_USER)) {
                channel_id = item.channel_id
            }
        }
        if(NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(notification_id, channel_id, brand_id, portal_id, zuid)) {
                // Only notification_id is URL-encoded, so characters such as & or = in it cannot
                // split the query; the other ids are inserted as they are.
                IAMUtil.makeApiCall(ctx, TAG, "replyFetchFromNotification", { auth_token, user_agent, app_version ->
                    val url = "$base_domain/brands/$brand_id/notifications?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&id=" + URLEncoder.encode(notification_id, "UTF-8")
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .build()
                    MLog.e("NOTIFICATION POST URL", request.url.toString())
                    client.newCall(request).enqueue(ReplyFetchFromNotificationCallback(onFailure, this, onSuccess))
                }, ReplyFetchFromNotificationInvalidTokenHandler(onFailure))
            } else {
                onFailure("Missing Params")
            }

        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * The same view model is handed to whichever callback fires, so the caller knows which item
     * the result belongs to; offline, a failed ParamCheck and the makeApiCall fallback all end in
     * onFailure(post).
     */
    override fun likeTwitterPost(post: TwitterReplyViewModel, onSuccess: ((TwitterReplyViewModel) -> Unit), onFailure: ((TwitterReplyViewModel) -> Unit)) {
        if (NetworkUtil.isConnected()) {
            // The post's own data.id is checked and used in the path instead of the post_id field.
            if (ParamCheck.canMakeCall(post.data.id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "likeTwitterPost", { auth_token, user_agent, app_version ->
                    val formBody = FormBody.Builder()
                    val request = Request.Builder()
                        .url("${Build(ctx).baseDomain}/directapi/twitter/${post.data.id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .post(formBody.build())
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(post)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // isSuccessful means a 2xx status, so a 404 or 500 still reaches
                            // onFailure; the body is never read and is closed after the callback
                            // returns.
                            if (response.isSuccessful) onSuccess(post) else onFailure.invoke(post)
                            response.close()
                        }
                    })
                }, { onFailure(post) })

            } else {
                // This and the offline branch call onFailure synchronously on the caller's thread,
                // unlike the network outcomes, which arrive on OkHttp's thread.
                onFailure(post)
            }

        } else {
            onFailure(post)
        }
    }

    /**
     * Mirrors likeTwitterPost on the same likes path, sending DELETE so the like is removed.
     */
    override fun dislikeTwitterPost(post: TwitterReplyViewModel, onSuccess: ((TwitterReplyViewModel) -> Unit), onFailure: ((TwitterReplyViewModel) -> Unit)) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(post.data.id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "dislikeTwitterPost", { auth_token, user_agent, app_version ->
                    val formBody = FormBody.Builder()
                    val request = Request.Builder()
                        .url("${Build(ctx).baseDomain}/directapi/twitter/${post.data.id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .delete(formBody.build())
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(post)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Same rule as likeTwitterPost: any non-2xx status counts as failure,
                            // and the caller gets the same post back either way.
                            if (response.isSuccessful) onSuccess(post) else onFailure.invoke(post)
                            response.close()
                        }
                    })
                }, { onFailure(post) })
            } else {
                onFailure(post)
            }

        } else {
            onFailure(post)
        }
    }

    /**
     * Retweets with an empty-bodied POST to the share path; success and failure are reported as in
     * likeTwitterPost.
     */
    override fun retweetPost(post: TwitterReplyViewModel, onSuccess: ((TwitterReplyViewModel) -> Unit), onFailure: ((TwitterReplyViewModel) -> Unit)) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(post.data.id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "retweetPost", { auth_token, user_agent, app_version ->
                    var formBody = FormBody.Builder()
                    val request = Request.Builder()
                        .url("${Build(ctx).baseDomain}/directapi/twitter/${post.data.id}/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .post(formBody.build())
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(post)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) onSuccess(post) else onFailure.invoke(post)
                            response.close()
                        }
                    })
                }, { onFailure(post) })

            } else {
                onFailure(post)
            }

        } else {
            onFailure(post)
        }
    }

    /**
     * Undoes a retweet with DELETE on the same share path used by retweetPost, so the verb alone
     * decides between sharing and unsharing.
     */
    override fun undoRetweetPost(post: TwitterReplyViewModel, onSuccess: ((TwitterReplyViewModel) -> Unit), onFailure: ((TwitterReplyViewModel) -> Unit)) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(post.data.id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "undoRetweetPost", { auth_token, user_agent, app_version ->
                    val formBody = FormBody.Builder()
                    val request = Request.Builder()
                        .url("${Build(ctx).baseDomain}/directapi/twitter/${post.data.id}/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+auth_token)
                        .addHeader(APIHeaders.USER_AGENT, user_agent)
                        .addHeader(APIHeaders.APP_VERSION, app_version)
                        .delete(formBody.build())
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(post)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // A 2xx status calls onSuccess, and any other status calls onFailure
                            // with the same post; the response is closed after either one.
                            if (response.isSuccessful) onSuccess(post) else onFailure.invoke(post)
                            response.close()
                        }
                    })
                }, { onFailure(post) })
            } else {
                onFailure(post)
            }

        } else {
            onFailure(post)
        }
    }
}
