/*
 * Fetches the list of people who liked or shared a published post or comment. It builds a backend
 * URL from the selected item and the session ids, fetches it with OkHttp and hands the response
 * body to a parser for that social network. Each of the three methods follows the same path: check
 * connectivity, take the item id and channel id from the ViewModel, choose a URL shape from type,
 * pass the values through ParamCheck, get auth values from IAMUtil, then enqueue the request and
 * parse the body it returns. Results and errors come back only through the onSuccess and onFailure
 * lambdas, never as return values. refetchPostLikes adds a cursor query parameter, and
 * fetchUGCPostLikes turns only LinkedIn responses into likes.
 */
package com.zoho.zohosocial.main.posts.model.interactors.likes

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.presenter.likes.LikesPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * Holds one presenter and reads the context and session ids from it once, at construction. Every
 * URL built below reuses those ids, and the presenter is also passed to each parser along with the
 * response body.
 */
class LikesInteractorImpl(var presenter: LikesPresenterImpl) : LikesInteractor {

    val TAG = "LikesInteractorImpl"
    /**
     * All three methods enqueue their requests on this single client instance.
     */
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * This context is reused for SqlToModel, Build and IAMUtil, so it must stay valid for the
     * interactor's lifetime.
     */
    val ctx: Context = presenter.contract.myContext
    /**
     * brand_id, portal_id and zuid are vals filled once when the interactor is created, so a
     * session change after that is not seen by an existing instance. All three go into every URL
     * and into the ParamCheck call.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid

    /**
     * Fetches likes (or Twitter shares) for post again with a cursor. Types 1 and any type other
     * than 3 encode cursor through toString, while type 3 encodes cursorString instead, so the
     * caller must fill whichever one matches type. post must be a ViewModel for any id or URL to
     * be resolved.
     */
    override fun refetchPostLikes(
        cursor: JSONObject?,
        cursorString: String,
        post: Any?,
        type: Int,
        onSuccess: (network: Int, likes: ArrayList<Liked>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {

        // Connectivity is checked before any database or network work; when offline, the only
        // effect is onFailure("No Internet Available").
        if (NetworkUtil.isConnected()) {
            var url = ""
            // The map is keyed by NetworkObject constants for the current brand. A network with no
            // entry gives an empty channel_id, which still goes into the URL as "channel_id=" with
            // no value.
            val channelMap =
                SqlToModel(ctx).getChannelMap(brand_id)
            // post_id stays null, and url stays empty, when post is not a ViewModel or when none
            // of the branches below match.
            var post_id: String? = null
            // These are independent ifs, not else-ifs, so when several fields of postData are set,
            // the last match wins. Precedence from lowest to highest is facebookPost,
            // linkedinPost, instagramPost, fbComments, lnComments, inComments, twitterPost,
            // twitterQuotePost, twReplies.
            if (post is ViewModel) {
                val postData = post.data
                // resource_name starts empty in this method, unlike the other two where it
                // defaults to "posts". If no branch matches, the path segment between brand_id and
                // post_id is empty.
                var resource_name = ""
                var channel_id = ""
                // Only the linkedinPost branch sets update_key, and later branches never clear it.
                // A LinkedIn update key therefore survives even when a later field overrides
                // post_id. It is used only by type 3.
                var update_key = ""
                if (postData?.facebookPost != null) {
                    post_id = postData.facebookPost?.id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.linkedinPost != null) {
                    post_id = postData.linkedinPost?.post_id
                    update_key = postData.linkedinPost?.updateKey ?: ""
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.instagramPost != null) {
                    post_id = postData.instagramPost?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                // Facebook comments are addressed by comment_id rather than id, and they switch
                // the path to the comments resource.
                if (postData?.fbComments != null) {
                    post_id = postData.fbComments?.comment_id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.lnComments != null) {
                    post_id = postData.lnComments?.id
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.inComments != null) {
                    post_id = postData.inComments?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                    resource_name = "comments"
                }
                // Twitter posts, quote posts and replies all use the TWITTER_USER channel and the
                // posts resource. Each later Twitter field overrides the earlier ones.
                if (postData?.twitterPost != null) {
                    post_id = postData.twitterPost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twitterQuotePost != null) {
                    post_id = postData.twitterQuotePost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twReplies != null) {
                    post_id = postData.twReplies?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                // 1: likes, 3: likes with the LinkedIn update key, anything else: Twitter shares
                when (type) {
                    1 -> {
                        // Example: with brand_id 7, resource_name "posts", post_id 42 and cursor
                        // {"next":"a b"}, the URL ends in
                        // /brands/7/posts/42/likes?prcode=ZR&...&cursor=%7B%22next%22%3A%22a+b%22%7D.
                        // Only the cursor is URL-encoded; the ids are concatenated exactly as they
                        // are.
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id + "&cursor=" + URLEncoder.encode(
                            cursor.toString(),
                            "UTF-8"
                        )
                    }
                    3 -> {
                        // This is the same shape as type 1, plus update_key inserted before the
                        // cursor. The cursor text comes from cursorString rather than from the
                        // cursor object.
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id + "&update_key=" + update_key +
                                "&cursor=" + URLEncoder.encode(cursorString, "UTF-8")

                    }
                    else -> {
                        // Any type other than 1 and 3, including 2, uses the Twitter share path.
                        // It has no channel_id and no resource_name, so it depends only on
                        // post_id.
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/twitter/" +
                                post_id + "/share?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&cursor=" + URLEncoder.encode(
                            cursor.toString(),
                            "UTF-8"
                        )

                    }
                }
            }

            // ParamCheck gets the ids, post_id and url but not resource_name, unlike the other two
            // methods. When it returns false, the auth and network steps are skipped and
            // onFailure("Missing Params") runs.
            if (ParamCheck.canMakeCall(
                    brand_id,
                    portal_id,
                    zuid,
                    post_id,
                    url
                )
            ) {

                // makeApiCall is given TAG and a method label, a lambda that receives accessToken,
                // userAgent and appVersionCode, and a second lambda that reports "Invalid Token".
                // The request is built inside the first lambda so its headers carry the token that
                // was just supplied.
                IAMUtil.makeApiCall(ctx, TAG, "refetchPostLikes", { accessToken, userAgent, appVersionCode ->
                    val request: Request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersionCode)
                        .build()


                    // The full request URL, including the ids and the cursor, is written to MLog
                    // at error level before the request is sent.
                    MLog.e(
                        "LINK INFO URL",
                        request.url.toString()
                    )
                    // enqueue is asynchronous: this method returns before any response arrives.
                    // OkHttp then runs onFailure or onResponse on one of its own worker threads,
                    // so callers that touch views must switch threads themselves.
                    client.newCall(request).enqueue(object : Callback {

                        // This runs for transport-level errors where no response was received; the
                        // exception's text becomes the message.
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // The try block covers both reading the body and parsing it, so a
                            // parser exception becomes onFailure with the exception's text instead
                            // of escaping the callback.
                            try {
                                // The body can be read only once, and it may be null. The HTTP
                                // status is not inspected here, so every body reaches the parser
                                // whatever its status code.
                                val responseBody: String? = response.body?.string()
                                MLog.e(
                                    "FETCH LIKES",
                                    responseBody
                                )
                                // The parser is chosen from post.data.network, not from which
                                // postData field supplied post_id above.
                                if (post is ViewModel) {
                                    when (post.data?.network) {
                                        // Facebook bodies are parsed by getFacebookLikes and
                                        // reported under FACEBOOK_PAGE.
                                        NetworkObject.FACEBOOK_PAGE -> {
                                            val likes =
                                                FacebookParsers.getFacebookLikes(
                                                    responseBody,
                                                    presenter
                                                )
                                            onSuccess(NetworkObject.FACEBOOK_PAGE, likes)
                                            return
                                        }
                                        NetworkObject.TWITTER_USER -> {
                                            // Twitter bodies are parsed only when type is 2, and
                                            // then as retweets through getTwitterRetweets.
                                            if (type == 2) {
                                                val likes =
                                                    TwitterParsers.getTwitterRetweets(
                                                        responseBody,
                                                        presenter
                                                    )
                                                onSuccess(NetworkObject.TWITTER_USER, likes)
                                                return
                                            }
                                        }
                                        // LinkedIn page and user bodies both go to the UGC parser.
                                        // The network reported is the post's own network, with
                                        // LINKEDIN_PAGE used when that is null.
                                        NetworkObject.LINKEDIN_PAGE, NetworkObject.LINKEDIN_USER -> {
                                            val likes =
                                                LinkedinParsers.getLinkedInLikesUGC(
                                                    responseBody,
                                                    presenter
                                                )
                                            onSuccess(
                                                post.data?.network
                                                    ?: NetworkObject.LINKEDIN_PAGE, likes
                                            )
                                            return
                                        }
                                        else -> {
                                            // Every other network, Instagram included, ends with
                                            // this generic failure, even though its URL was
                                            // fetched.
                                            onFailure("Something went wrong!!!")
                                            return
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // The message is the exception's toString, with no prefix, unlike
                                // the other two methods.
                                onFailure(e.toString())
                            }
                        }
                    })
                }, {
                    // This second lambda of makeApiCall supplies the failure path when no token is
                    // provided to the request lambda.
                    onFailure("Invalid Token")
                })
            } else {
                onFailure("Missing Params")
            }

        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Fetches likes for post without a cursor. The id and channel resolution is the same as in
     * refetchPostLikes, but a success result is produced only for LinkedIn page or user posts,
     * which are parsed with the UGC parser. Every other network leads to onFailure.
     */
    override fun fetchUGCPostLikes(
        post: Any?,
        type: Int,
        onSuccess: (network: Int, likes: ArrayList<Liked>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            var url = ""
            val channelMap =
                SqlToModel(ctx).getChannelMap(brand_id)
            var post_id: String? = null
            // The default of "posts" means the Facebook, LinkedIn and Instagram post branches need
            // not set it. Comment branches switch it to "comments", and the Twitter branches set
            // it back to "posts".
            var resource_name = "posts"
            if (post is ViewModel) {
                val postData = post.data
                var channel_id = ""
                var update_key = ""
                // As in refetchPostLikes, these ifs are independent, so the last matching field
                // decides post_id and channel_id.
                if (postData?.facebookPost != null) {
                    post_id = postData.facebookPost?.id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                }
                if (postData?.linkedinPost != null) {
                    post_id = postData.linkedinPost?.post_id
                    update_key = postData.linkedinPost?.updateKey ?: ""
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                }
                if (postData?.instagramPost != null) {
                    post_id = postData.instagramPost?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                }
                if (postData?.fbComments != null) {
                    post_id = postData.fbComments?.comment_id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.lnComments != null) {
                    post_id = postData.lnComments?.id
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.inComments != null) {
                    post_id = postData.inComments?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.twitterPost != null) {
                    post_id = postData.twitterPost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twitterQuotePost != null) {
                    post_id = postData.twitterQuotePost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twReplies != null) {
                    post_id = postData.twReplies?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                // 1: likes, 3: likes with the LinkedIn update key, anything else: Twitter shares
                when (type) {
                    // Example: for an Instagram comment with id 99 and brand_id 7, the URL is
                    // baseDomain +
                    // /brands/7/comments/99/likes?prcode=ZR&zuid=...&portal_id=...&brand_id=7&channel_id=<Instagram
                    // channel id>. No cursor parameter is added here.
                    1 -> {
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id
                    }
                    // Type 3 adds update_key, which is non-empty only when linkedinPost was set on
                    // the post.
                    3 -> {
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id + "&update_key=" + update_key

                    }
                    else -> {
                        // This is the Twitter share path without a cursor; channel_id and
                        // resource_name are not used.
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/twitter/" +
                                post_id + "/share?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id

                    }
                }
            }

            // Here resource_name is checked along with the ids, post_id and url. It is always
            // non-null in this method because it starts as "posts".
            if (ParamCheck.canMakeCall(
                    brand_id,
                    portal_id,
                    zuid,
                    post_id,
                    resource_name,
                    url
                )
            ) {

                // The label passed to makeApiCall is "fetchPostLikes" here too, so entries from
                // this method carry the same label as those from fetchPostLikes.
                IAMUtil.makeApiCall(ctx, TAG, "fetchPostLikes", { accessToken, userAgent, appVersionCode ->
                    val request: Request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersionCode)
                        .build()


                    MLog.e(
                        "LINK INFO URL",
                        request.url.toString()
                    )
                    // The callbacks run on OkHttp's thread after this method has already returned.
                    client.newCall(request).enqueue(object : Callback {

                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val likes = ArrayList<Liked>()
                                // The body is read once and handed to the parser without any
                                // status-code check.
                                val responseBody: String? = response.body?.string()
                                MLog.e(
                                    "FETCH LIKES",
                                    responseBody
                                )
                                if (post is ViewModel) {
                                    when (post.data?.network) {
                                        // LinkedIn page and user bodies are the only ones this
                                        // method parses. The reported network falls back to
                                        // LINKEDIN_PAGE when post.data.network is null.
                                        NetworkObject.LINKEDIN_PAGE, NetworkObject.LINKEDIN_USER -> {
                                            val likes =
                                                LinkedinParsers.getLinkedInLikesUGC(
                                                    responseBody,
                                                    presenter
                                                )
                                            onSuccess(
                                                post.data?.network
                                                    ?: NetworkObject.LINKEDIN_PAGE, likes
                                            )
                                            return
                                        }
                                        else -> {
                                            // Every non-LinkedIn network ends here, after the
                                            // request has already been sent.
                                            onFailure("Something went wrong!!!")
                                            return
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Parse and read errors are reported as "Something went wrong!!! "
                                // followed by the exception text.
                                onFailure("Something went wrong!!! $e")
                            }
                        }
                    })
                }, {
                    // This failure path has the same message as in the other two methods.
                    onFailure("Invalid Token")
                })

            } else {
                // This is reached when ParamCheck rejects the values; no request is made.
                onFailure("Missing params")
            }


        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Fetches likes for post without a cursor. It resolves the same ids and URL shapes as
     * fetchUGCPostLikes. It parses Facebook likes, Twitter retweets when type is 2, and LinkedIn
     * likes through the non-UGC parser.
     */
    override fun fetchPostLikes(
        post: Any?,
        type: Int,
        onSuccess: (network: Int, likes: ArrayList<Liked>) -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            var url = ""
            val channelMap =
                SqlToModel(ctx).getChannelMap(brand_id)
            var post_id: String? = null
            // resource_name defaults to "posts"; only the three comment branches change it to
            // "comments".
            var resource_name = "posts"
            if (post is ViewModel) {
                val postData = post.data
                var channel_id = ""
                var update_key = ""
                // The last matching field among these independent ifs determines post_id and
                // channel_id, in the same order as in the other two methods.
                if (postData?.facebookPost != null) {
                    post_id = postData.facebookPost?.id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                }
                if (postData?.linkedinPost != null) {
                    post_id = postData.linkedinPost?.post_id
                    update_key = postData.linkedinPost?.updateKey ?: ""
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                }
                if (postData?.instagramPost != null) {
                    post_id = postData.instagramPost?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                }
                if (postData?.fbComments != null) {
                    post_id = postData.fbComments?.comment_id
                    channel_id = channelMap[NetworkObject.FACEBOOK_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.lnComments != null) {
                    post_id = postData.lnComments?.id
                    channel_id = channelMap[NetworkObject.LINKEDIN_PAGE]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.inComments != null) {
                    post_id = postData.inComments?.id
                    channel_id = channelMap[NetworkObject.INSTAGRAM_USER]?.channel_id ?: ""
                    resource_name = "comments"
                }
                if (postData?.twitterPost != null) {
                    post_id = postData.twitterPost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twitterQuotePost != null) {
                    post_id = postData.twitterQuotePost?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                if (postData?.twReplies != null) {
                    post_id = postData.twReplies?.id
                    channel_id = channelMap[NetworkObject.TWITTER_USER]?.channel_id ?: ""
                    resource_name = "posts"
                }
                // 1: likes, 3: likes with the LinkedIn update key, anything else: Twitter shares
                when (type) {
                    // Example: for a Facebook post with id 42 and brand_id 7, the URL is
                    // baseDomain +
                    // /brands/7/posts/42/likes?prcode=ZR&zuid=...&portal_id=...&brand_id=7&channel_id=<Facebook
                    // page channel id>.
                    1 -> {
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id
                    }
                    // update_key comes only from linkedinPost. For any other resolved item it is
                    // empty, and the URL then ends with "update_key=".
                    3 -> {
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/" +
                                resource_name + "/" + post_id + "/likes?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                                "&channel_id=" + channel_id + "&update_key=" + update_key

                    }
                    else -> {
                        // Type 2 reaches this Twitter share URL, and its response is then parsed
                        // as retweets in onResponse.
                        url = Build(ctx).baseDomain + "/brands/" + brand_id + "/twitter/" +
                                post_id + "/share?prcode=ZR&zuid=" + zuid +
                                "&portal_id=" + portal_id + "&brand_id=" + brand_id

                    }
                }
            }

            // When ParamCheck returns false, onFailure("Missing params") runs and no token or
            // request is requested.
            if (ParamCheck.canMakeCall(
                    brand_id,
                    portal_id,
                    zuid,
                    post_id,
                    resource_name,
                    url
                )
            ) {

                // Headers are added inside the token lambda, so the request is built only after
                // IAMUtil supplies accessToken, userAgent and appVersionCode.
                IAMUtil.makeApiCall(ctx, TAG, "fetchPostLikes", { accessToken, userAgent, appVersionCode ->
                    val request: Request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersionCode)
                        .build()


                    MLog.e(
                        "LINK INFO URL",
                        request.url.toString()
                    )
                    // This is an asynchronous call. onSuccess or onFailure runs later on OkHttp's
                    // worker thread, not on the caller's thread.
                    client.newCall(request).enqueue(object : Callback {

                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val likes = ArrayList<Liked>()
                                // The body is consumed here once; a null body is passed on to the
                                // parser as null.
                                val responseBody: String? = response.body?.string()
                                MLog.e(
                                    "FETCH LIKES",
                                    responseBody
                                )
                                if (post is ViewModel) {
                                    when (post.data?.network) {
                                        // Facebook page bodies are parsed with getFacebookLikes,
                                        // the same parser refetchPostLikes uses.
                                        NetworkObject.FACEBOOK_PAGE -> {
                                            val likes =
                                                FacebookParsers.getFacebookLikes(
                                                    responseBody,
                                                    presenter
                                                )
                                            onSuccess(NetworkObject.FACEBOOK_PAGE, likes)
                                            return
                                        }
                                        NetworkObject.TWITTER_USER -> {
                                            // Twitter is handled only for type 2, which is the
                                            // share URL, and the body is parsed as retweets.
                                            if (type == 2) {
                                                val likes =
                                                    TwitterParsers.getTwitterRetweets(
                                                        responseBody,
                                                        presenter
                                                    )
                                                onSuccess(NetworkObject.TWITTER_USER, likes)
                                                return
                                            }
                                        }
                                        // LinkedIn page and user bodies go to getLinkedInLikes,
                                        // the non-UGC parser, whereas refetchPostLikes and
                                        // fetchUGCPostLikes use getLinkedInLikesUGC.
                                        NetworkObject.LINKEDIN_PAGE, NetworkObject.LINKEDIN_USER -> {
                                            val likes =
                                                LinkedinParsers.getLinkedInLikes(
                                                    responseBody,
                                                    presenter
                                                )
                                            onSuccess(NetworkObject.FACEBOOK_PAGE, likes)
                                            return
                                        }
                                        else -> {
                                            // Networks without a branch above, such as Instagram,
                                            // are reported as a generic failure.
                                            onFailure("Something went wrong!!!")
                                            return
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception from reading or parsing becomes a message that
                                // carries the exception text.
                                onFailure("Something went wrong!!! $e")
                            }
                        }
                    })
                }, {
                    // This is the failure path from makeApiCall when no token is handed to the
                    // request lambda.
                    onFailure("Invalid Token")
                })

            } else {
                onFailure("Missing params")
            }

        } else {
            // When offline, no database lookup or request happens; only this failure is reported.
            onFailure("No Internet Available")
        }
    }

}
