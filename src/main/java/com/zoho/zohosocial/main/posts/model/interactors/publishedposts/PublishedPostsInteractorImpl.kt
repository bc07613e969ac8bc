/*
 * Fetches a brand's published posts from the backend one social network at a time, pages further
 * through them, and deletes single posts. Each public method launches on the IO dispatcher, checks
 * connectivity and the session ids, gets auth headers through IAMUtil.makeApiCall, then enqueues
 * an OkHttp request. For posts, the response is turned into ViewModel rows by the parser for that
 * network. The query filters (board, post type, time range, popularity sort) are read from the
 * hosting MainActivity's publishedPostFilterModel, while brand, portal and user ids come from the
 * session when the object is built. Results and errors are reported through the callbacks passed
 * in.
 */
package com.zoho.zohosocial.main.posts.model.interactors.publishedposts

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.PinterestParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.ThreadsParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Interactor for the published-posts screen; the presenter provides the context through its view
 * and is passed to every parser that builds rows.
 */
class PublishedPostsInteractorImpl (var presenter: PublishedPostsPresenterImpl):PublishedPostsInteractor {

    /**
     * Log tag, also passed to IAMUtil and to the session alert as the caller name.
     */
    val TAG = "PublishedPostsInteractorImpl"
    /**
     * Context from the presenter's view; the fetch methods cast it to MainActivity to read the
     * filter model, so this interactor expects to be created from that activity.
     */
    var ctx:Context = presenter.view.myContext
    /**
     * One OkHttp client shared by all requests made by this instance.
     */
    val client = ApiCalls().getMyClient()
    /**
     * Brand, portal and user ids are read from the session once, when the interactor is created;
     * they appear in every URL, and a brand switch afterwards needs a new instance for them to
     * change.
     */
    val brand_id = com.zoho.zohosocial.common.utils.data.SessionManager(ctx).currentBrandId
    val portal_id = com.zoho.zohosocial.common.utils.data.SessionManager(ctx).currentPortalId
    val zuid = com.zoho.zohosocial.common.utils.data.SessionManager(ctx).currentZuid
    /**
     * Brand record for the current brand id, used here only to decide whether "instagram" is sent
     * as "instagram_business".
     */
    val currentBrand: RBrand =
        com.zoho.zohosocial.common.utils.data.SessionManager(ctx).getCurrentBrand(brand_id)


    /**
     * Loads the first page of published posts for networkType. The URL carries the filter's post
     * type, board, time range and sort. A body with an "error" key fails; otherwise the network's
     * parser builds the rows and onSuccess gets them even when the list is empty. onFailure gets a
     * message, NetworkConstants.GENERAL_ERROR or NO_INTERNET, and the network type so the caller
     * can tell which network failed.
     */
    override fun handlePosts(
        onSuccess: (ArrayList<ViewModel>, type:Int) -> Unit,
        onFailure: (Msg: String, type:Int, networkType: Int) -> Unit,
        networkType: Int
    ) {
        // The try wraps only the type check and the launch; code inside the coroutine runs later,
        // outside it.
        try
        {
            // Without MainActivity there is no filter model to read, so the method returns with
            // neither callback called.
            if(ctx !is MainActivity) return

            // Filter reads, session checks, token fetch and URL building all run off the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {

                // Network name sent as the network query value; it may be replaced by
                // instagram_business below.
                var networkString = SocialNetworkUtil.getNetworkName(networkType, "")
                var boardID = ""
                // Only Pinterest queries are scoped to a board, and only when the filter has one
                // selected; otherwise boardID stays empty and no boardId parameter is sent.
                if (networkType == NetworkObject.PINTEREST_USER) {
                    (ctx as MainActivity).let {
                        if (it.publishedPostFilterModel.board != null) {
                            boardID = it.publishedPostFilterModel.board!!.boardId
                        }
                    }
                }
                // Post-type code: 1 for regular posts, 2 when the filter asks for stories, 3 for
                // reels. The same code is later given to the Instagram parser.
                var postNetworkTypeStory = 1
                if ((ctx as MainActivity).publishedPostFilterModel.network_post_type == NetworkPostType.STORY) {
                    postNetworkTypeStory = 2
                } else if ((ctx as MainActivity).publishedPostFilterModel.network_post_type == NetworkPostType.REELS) {
                    postNetworkTypeStory = 3
                }

                var param_network_post_type_story = ""
                // True when the filter's networks is INSTAGRAM_USER or FACEBOOK_PAGE; only then is
                // the post type sent. It tests the filter's networks field, not the networkType
                // argument. Example: a FACEBOOK_PAGE filter with REELS gives
                // "&network_post_type=3", while a Twitter filter sends nothing.
                if (!(((ctx as MainActivity).publishedPostFilterModel.networks != NetworkObject.INSTAGRAM_USER) && ((ctx as MainActivity).publishedPostFilterModel.networks != NetworkObject.FACEBOOK_PAGE) )) {
                    param_network_post_type_story = "&network_post_type=" + postNetworkTypeStory
                }

                // Instagram accounts flagged as business on the brand are queried under a separate
                // network name.
                if (networkString.equals("instagram") && currentBrand.instagram_business) {
                    networkString = "instagram_business"
                }

                if (NetworkUtil.isConnected()) {
                    // The ids and the network name must pass ParamCheck; otherwise "Missing
                    // Params" is reported without any request.
                    if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networkString)) {

                        // The first lambda receives the token, user agent and app version used as
                        // headers; the second runs when no token can be had and reports "Invalid
                        // Token".
                        IAMUtil.makeApiCall(ctx, TAG, "handlePosts", { token, userAgent, version ->

                            var sortParam = ""
                            // Popularity sort is read inside the token callback, so it reflects
                            // the filter when the URL is built.
                            if ((ctx as MainActivity).publishedPostFilterModel.sortPopularityIsSelected) {
                                sortParam = "&sort_by=popular"
                            }

                            var boardParameter = ""
                            if (boardID.length > 0) {
                                boardParameter = "&boardId=$boardID"
                            }

                            // A start or end time of zero means no bound, and that parameter is
                            // left out.
                            var startTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.start_time != 0.toLong()) {
                                startTimeParameterString = "&start_time=" + (ctx as MainActivity).publishedPostFilterModel.start_time
                            }

                            var endTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.end_time != 0.toLong()) {
                                endTimeParameterString = "&end_time=" + (ctx as MainActivity).publishedPostFilterModel.end_time
                            }

                            // Optional parts are empty strings or start with "&", so they can be
                            // joined in any state. Example: a business Instagram brand filtering
                            // reels, sorted by popularity, with no time range ends with
                            // "&network_post_type=3&network=instagram_business&sort_by=popular".
                            val url = Build(ctx).baseDomain + "/brands/" + brand_id + "/posts?action_type=posts&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + param_network_post_type_story+ "&network=" + networkString + boardParameter + startTimeParameterString + endTimeParameterString + sortParam

                            // Authorization is the OAuth token prefix, a space and the token; user
                            // agent and app version come from IAMUtil.
                            val request = Request.Builder()
                                .url(url)
                                .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()

                            MLog.e("LINK INFO URL", request.url.toString())
                            // enqueue runs the call on OkHttp's own threads, so both overrides
                            // below, and through them onSuccess and onFailure, run there rather
                            // than on the main thread.
                            client.newCall(request).enqueue(object : Callback {
                                // Transport failures such as a lost connection or timeout become
                                // GENERAL_ERROR with the exception text.
                                override fun onFailure(call: Call, e: IOException) {
                                    onFailure(e.toString(), NetworkConstants.GENERAL_ERROR, networkType)
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    try {
                                        // The body can be read only once; string() consumes it.
                                        val result = response.body?.string()
                                        // An expired session raises an app-wide alert when an
                                        // application context exists, and handling still goes on
                                        // to the error check below.
                                        if(IAMUtil.checkForSessionError(result ?: ""))
                                        {
                                            ApplicationSingleton.mContext?.let {
                                                NotifyDataUpdate.triggerSessionAlert(it,"Your current session has expired. Please log out and log in again.",false,TAG)
                                            }
                                        }
                                        MLog.e("PUBLISHED POSTS", result)
                                        // A top-level "error" key means the backend refused the
                                        // request; any other body is treated as a post list.
                                        if (!JSONObject(result).has("error")) {
                                            // Chosen by the networkType argument; a type with no
                                            // branch yields an empty list, which still goes to
                                            // onSuccess.
                                            var posts: ArrayList<ViewModel> = when {
                                                // Facebook pages pick among three parsers by the
                                                // filter's post type; Facebook groups always use the
                                                // post parser.
                                                networkType == NetworkObject.FACEBOOK_PAGE -> {
                                                    when ((ctx as MainActivity).publishedPostFilterModel.network_post_type) {
                                                        NetworkPostType.STORY -> FacebookParsers.getFacebookStories(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                                        NetworkPostType.REELS -> FacebookParsers.getFacebookReels(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                                        else -> FacebookParsers.getFacebookPost(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                                    }
                                                }
                                                networkType == NetworkObject.TWITTER_USER -> TwitterParsers.getTwitterPost(result, presenter)
                                                networkType == NetworkObject.LINKEDIN_PAGE -> LinkedinParsers.parseLinkedInResponse(result, presenter, networkType)
                                                networkType == NetworkObject.LINKEDIN_USER -> LinkedinParsers.parseLinkedInResponse(result, presenter, networkType)
                                                // The Instagram parser takes the same 1/2/3
                                                // post-type code that was put in the URL.
                                                networkType == NetworkObject.INSTAGRAM_USER -> InstagramParsers.getInstagramPosts(result, presenter, postNetworkTypeStory)
                                                networkType == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> GmbParsers.getGmbPosts(result, presenter)
                                                networkType == NetworkObject.FACEBOOK_GROUP -> FacebookParsers.getFacebookPost(result, presenter, NetworkObject.FACEBOOK_GROUP)
                                                networkType == NetworkObject.TIKTOK -> TikTokParser.getTikTokPost(result, presenter)
                                                networkType == NetworkObject.PINTEREST_USER -> PinterestParsers.getPinterestPost(result, presenter)
                                                // The Mastodon parser's list can hold nulls, which
                                                // are dropped before wrapping in an ArrayList.
                                                networkType == NetworkObject.MASTODON -> ArrayList(MastodonParser.getPosts(result, presenter).filterNotNull())
                                                networkType == NetworkObject.THREADS -> ThreadsParser.getPosts(result, presenter)
                                                // Bluesky is the only parser given the context.
                                                networkType == NetworkObject.BLUESKY -> BlueskyParser.getPosts(ctx, result, presenter)
                                                else -> ArrayList()
                                            }
                                            onSuccess(posts, networkType)
                                        } else {
                                            onFailure("ERROR", NetworkConstants.GENERAL_ERROR, networkType)
                                        }
                                    } catch (e: Exception) {
                                        // Malformed JSON or any parser exception ends as
                                        // GENERAL_ERROR with the exception text.
                                        onFailure(e.toString(), NetworkConstants.GENERAL_ERROR, networkType)
                                    }
                                }
                            })
                        }, {
                            onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR, networkType)
                        })
                    } else {
                        onFailure("Missing Params", NetworkConstants.GENERAL_ERROR, networkType)
                    }
                } else
                {
                    // Lack of connectivity is the one case reported with NO_INTERNET instead of
                    // GENERAL_ERROR.
                    onFailure("No Internet Available", NetworkConstants.NO_INTERNET, networkType)
                }
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Loads the next page after a first load, using cursor, the paging token from the previous
     * response. Some networks page with "after" and others with "cursor", chosen below. The body
     * goes straight to the parser, and an empty page is reported as "No more data" through
     * onFailure, so the caller can stop paging on that message. onFailure here gets no error-type
     * code.
     */
    override fun rehandlePosts(
        cursor: String?,
        isUGCPost: Boolean,
        onSuccess: (ArrayList<ViewModel>,type: Int) -> Unit,
        onFailure: (Msg: String,type: Int) -> Unit,
        networkType: Int
    ) {
        // Network name, board, sort and post-type code are worked out here, before the token is
        // fetched, as in handlePosts.
        CoroutineScope(Dispatchers.IO).launch {
            var networkString = SocialNetworkUtil.getNetworkName(networkType,"")
            var boardID = ""
            if(networkType ==  NetworkObject.PINTEREST_USER)
            {
                (ctx as MainActivity).let {
                    if(it.publishedPostFilterModel.board != null)
                    {
                        boardID = it.publishedPostFilterModel.board!!.boardId
                    }
                }
            }
            if(networkString.equals("instagram") && currentBrand.instagram_business) networkString = "instagram_business"

            // Sort is read before the token call here because it also decides which paging
            // parameter is used.
            var sortParam = ""
            if ((ctx as MainActivity).publishedPostFilterModel.sortPopularityIsSelected) {
                sortParam = "&sort_by=popular"
            }
            var postNetworkTypeStory = 1
            if ((ctx as MainActivity).publishedPostFilterModel.network_post_type == NetworkPostType.STORY) {
                postNetworkTypeStory = 2
            } else if ((ctx as MainActivity).publishedPostFilterModel.network_post_type == NetworkPostType.REELS) {
                postNetworkTypeStory = 3
            }

            // Same rule as in handlePosts, but this parameter is only sent on the "cursor" path.
            var param_network_post_type_story = ""
            if (!(((ctx as MainActivity).publishedPostFilterModel.networks != NetworkObject.INSTAGRAM_USER) && ((ctx as MainActivity).publishedPostFilterModel.networks != NetworkObject.FACEBOOK_PAGE) )) {
                param_network_post_type_story = "&network_post_type=" + postNetworkTypeStory
            }
            if (NetworkUtil.isConnected()) {
                // A null cursor means there is no page to ask for, and is reported as "Missing
                // Params" with no request.
                if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networkString) && cursor != null) {
                    IAMUtil.makeApiCall(ctx, TAG, "rehandlePosts", { token, userAgent, version ->

                        val url: String
                        // Some networks page with "after" instead of "cursor"
                        if (networkType == NetworkObject.BLUESKY || ((networkType == NetworkObject.LINKEDIN_USER || (networkType == NetworkObject.LINKEDIN_PAGE && !isUGCPost) || networkType == NetworkObject.GOOGLE_MY_BUSINESS_PAGE || networkType == NetworkObject.TIKTOK || networkType == NetworkObject.PINTEREST_USER || networkType == NetworkObject.MASTODON || networkType == NetworkObject.THREADS) && sortParam.length == 0)) {

                            // "after" paging: Bluesky always, and LinkedIn user, non-UGC LinkedIn
                            // page, Google My Business, TikTok, Pinterest, Mastodon and Threads
                            // when popularity sort is off; this URL has no network_post_type.
                            // Example: Pinterest without sort pages with "&after=", but with
                            // "&sort_by=popular" it takes the cursor path; a LinkedIn page with
                            // isUGCPost true always uses "&cursor=".
                            var boardParameter = ""
                            if (boardID.length > 0) {
                                boardParameter = "&boardId=$boardID"
                            }

                            var startTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.start_time != 0.toLong()) {
                                startTimeParameterString = "&start_time=" + (ctx as MainActivity).publishedPostFilterModel.start_time
                            }

                            var endTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.end_time != 0.toLong()) {
                                endTimeParameterString = "&end_time=" + (ctx as MainActivity).publishedPostFilterModel.end_time
                            }

                            url = Build(ctx).baseDomain + "/brands/" + brand_id + "/posts?action_type=posts&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id  + "&network=" + networkString + "&after=" + cursor + boardParameter + startTimeParameterString + endTimeParameterString + sortParam
                        } else {

                            // "cursor" paging for every other case, such as Facebook, Instagram,
                            // Twitter and UGC LinkedIn page posts, keeping the post-type
                            // parameter.
                            var boardParameter = ""
                            if (boardID.length > 0) {
                                boardParameter = "&boardId=$boardID"
                            }

                            var startTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.start_time != 0.toLong()) {
                                startTimeParameterString = "&start_time=" + (ctx as MainActivity).publishedPostFilterModel.start_time
                            }

                            var endTimeParameterString = ""
                            if ((ctx as MainActivity).publishedPostFilterModel.end_time != 0.toLong()) {
                                endTimeParameterString = "&end_time=" + (ctx as MainActivity).publishedPostFilterModel.end_time
                            }

                            url = Build(ctx).baseDomain + "/brands/" + brand_id + "/posts?action_type=posts&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id  + param_network_post_type_story+ "&network=" + networkString + "&cursor=" + cursor + boardParameter + startTimeParameterString + endTimeParameterString + sortParam
                        }




                        // Same headers as the first-page request.
                        val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()

                        MLog.e("LINK INFO URL", request.url.toString())
                        // As in handlePosts, these overrides and the callbacks they call run on
                        // OkHttp's threads.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString(), networkType)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val result = response.body?.string()
                                    MLog.e("PUBLISHED POSTS", result.toString())
                                    // Same parser choice as handlePosts, including the post-type
                                    // split for Facebook pages and the empty list for types with
                                    // no branch.
                                    var posts: ArrayList<ViewModel> = when {
                                        networkType == NetworkObject.FACEBOOK_PAGE -> {
                                            when ((ctx as MainActivity).publishedPostFilterModel.network_post_type) {
                                                NetworkPostType.STORY -> FacebookParsers.getFacebookStories(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                                NetworkPostType.REELS -> FacebookParsers.getFacebookReels(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                                else -> FacebookParsers.getFacebookPost(result, presenter, NetworkObject.FACEBOOK_PAGE)
                                            }
                                        }
                                        networkType == NetworkObject.TWITTER_USER -> TwitterParsers.getTwitterPost(result, presenter)
                                        networkType == NetworkObject.LINKEDIN_PAGE -> LinkedinParsers.parseLinkedInResponse(result, presenter, networkType)
                                        networkType == NetworkObject.LINKEDIN_USER -> LinkedinParsers.parseLinkedInResponse(result, presenter, networkType)
                                        networkType == NetworkObject.INSTAGRAM_USER -> InstagramParsers.getInstagramPosts(result, presenter, postNetworkTypeStory)
                                        networkType == NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> GmbParsers.getGmbPosts(result, presenter)
                                        networkType == NetworkObject.FACEBOOK_GROUP -> FacebookParsers.getFacebookPost(result, presenter, NetworkObject.FACEBOOK_GROUP)
                                        networkType == NetworkObject.TIKTOK -> TikTokParser.getTikTokPost(result, presenter)
                                        networkType == NetworkObject.PINTEREST_USER -> PinterestParsers.getPinterestPost(result, presenter)
                                        networkType == NetworkObject.MASTODON -> ArrayList(MastodonParser.getPosts(result, presenter).filterNotNull())
                                        networkType == NetworkObject.THREADS -> ThreadsParser.getPosts(result, presenter)
                                        networkType == NetworkObject.BLUESKY -> BlueskyParser.getPosts(ctx, result, presenter)
                                        else -> ArrayList()
                                    }
                                    // An empty page never reaches onSuccess; the caller receives
                                    // only non-empty batches.
                                    if (posts.size > 0) {
                                        onSuccess(posts, networkType)
                                    } else {
                                        onFailure("No more data", networkType)
                                    }

                                } catch (e: Exception) {
                                    // Unreadable bodies and parser exceptions arrive as the
                                    // exception text.
                                    onFailure(e.toString(), networkType)
                                }
                            }
                        })

                    }, {
                        onFailure("Invalid Token",  networkType)
                    })
                } else {
                    onFailure("Missing Params",  networkType)
                }
            } else {
                onFailure("No Internet Available",  networkType)
            }
        }
    }

    /**
     * Deletes one published post; the network string is sent as the networks parameter. onSuccess
     * runs only when the response has data.success true; a transport error, an exception or any
     * other body goes to onFailure. Both callbacks get the same postId, so the caller can match
     * the outcome to its row.
     */
    override fun deletePost(postId: String, network: String, onSuccess: (postId:String) -> Unit, onFailure: (Msg: String, postId:String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            if (NetworkUtil.isConnected()) {
                // postId and network must pass ParamCheck together with the session ids, or
                // "Missing Params" is reported without a request.
                if (ParamCheck.canMakeCall(postId,network,brand_id,portal_id,zuid)) {
                    IAMUtil.makeApiCall(ctx,TAG,"deletePost",{ token, userAgent, version->
                        val formBody = FormBody.Builder()

                        // The post id goes in the path; the other ids and the network go in the
                        // query.
                        val url = Build(ctx).baseDomain+"/brands/" + brand_id + "/posts/" + postId + "?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&action_type=publish" + "&networks=" + network


                        // Sent as an HTTP DELETE with an empty form body.
                        val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT,userAgent)
                            .addHeader(APIHeaders.APP_VERSION,version)
                            .delete(formBody.build())
                            .build()

                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                MLog.e("Error: ", e.toString())
                                onFailure(e.toString(),postId)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val result = response.body?.string()
                                    MLog.e("POST DELETE ACTION", result)
                                    val jsonObject = JSONObject(result)
                                    // Missing data, a missing success key or a false success all
                                    // end in "Post cannot be deleted". Example:
                                    // {"data":{"success":false}} and {"status":"ok"} both fail,
                                    // and only {"data":{"success":true}} calls onSuccess.
                                    if (jsonObject.has("data")) {
                                        val dataObject = jsonObject.optJSONObject("data")
                                        if (dataObject.has("success")) {
                                            if (dataObject.optBoolean("success", false)) {
                                                onSuccess(postId)
                                            } else {
                                                onFailure("Post cannot be deleted", postId)
                                            }
                                        } else {
                                            onFailure("Post cannot be deleted", postId)
                                        }
                                    } else {
                                        onFailure("Post cannot be deleted", postId)
                                    }
                                } catch (e: Exception) {
                                    // This also covers bodies that are not JSON, reported with the
                                    // exception text.
                                    onFailure(e.toString(), postId)
                                }
                            }
                        })
                    },{
                        onFailure("Invalid Token",postId)
                    })
                } else {
                    onFailure("Missing Params", postId)
                }
            } else {
                onFailure("No Internet Available", postId)
            }
        }
    }

}
