/*
 * Fetches keyword search results for Twitter or Instagram from the app's directapi search endpoint
 * and turns them into ViewModel lists for the hashtag posts presenter. handlePosts loads the first
 * page and rehandlePosts loads a following page through an after cursor. Both check connectivity,
 * validate parameters, get a token through IAMUtil.makeApiCall, build a GET request with auth
 * headers and enqueue it on the shared OkHttp client. The response body goes to TwitterParsers or
 * InstagramParsers according to networkType, and results and errors are reported only through the
 * caller's onSuccess and onFailure lambdas.
 */
package com.zoho.zohosocial.posts.hashtag.model

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPostsPresenterImpl

import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The presenter serves two roles: it supplies the Context through its contract, and it is passed
 * to both parsers with every response.
 */
class HashtagPostsInteractorImpl(var hashtagPostsPresenter: HashtagPostsPresenterImpl) : HashtagPostsInteractor {

    val TAG = "HashtagPostsInteractorImpl"
    /**
     * Read once at construction from the presenter's contract, and the session ids below are
     * derived from it.
     */
    var ctx: Context = hashtagPostsPresenter.contract.myContext

    val client: OkHttpClient = ApiCalls().myClient
    /**
     * brand_id, portal_id and zuid are captured when the interactor is created, so a brand or
     * portal change made later in SessionManager is not seen by requests from this instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid

    override fun handlePosts(
            keyword: String,
            networkType: Int,
            onSuccess: (posts: ArrayList<ViewModel>, networkType: Int) -> Unit,
            onFailure: (error: String, responseCode: Int) -> Unit
    ) {
        // Only the offline case reports NO_INTERNET; every other failure path in this method uses
        // GENERAL_ERROR.
        if (NetworkUtil.isConnected()) {
            var type = ""

            // Any networkType other than these two leaves type empty, and that empty value is
            // passed to ParamCheck along with the ids.
            if (networkType == NetworkObject.TWITTER_USER) {
                type = "twitter"
            } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                type = "instagram"
            }

            if (ParamCheck.canMakeCall(keyword, type, brand_id, portal_id, zuid)) {
                // The first lambda runs with a token, user agent and app version; the second is
                // where this code reports Invalid Token.
                IAMUtil.makeApiCall(ctx, TAG, "handlePosts", { token, userAgent, version ->

                    val url = Build(ctx).baseDomain + "/directapi/${type}/search?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}&searchkey=${URLEncoder.encode(keyword, "UTF-8")}&searchtype=keyword"

                    // For the keyword "#summer sale" on Twitter, the url ends in
                    // /directapi/twitter/search?...&searchkey=%23summer+sale&searchtype=keyword,
                    // because URLEncoder turns # into %23 and a space into +.
                    val request: Request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    // Logs the full url, including the zuid, portal and brand ids.
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once and OkHttp runs these callbacks on its own worker
                    // thread, so onSuccess and onFailure are not called on the main thread and
                    // callers that touch views need to switch threads.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // The body can be read only once. The HTTP status is not checked, so a
                            // non-empty error body still goes to a parser, and any exception that
                            // parser throws reaches the catch below.
                            val res = response.body?.string()
                            MLog.e("HASHTAG POSTS", res)
                            // An empty or missing body is reported through onFailure, so the
                            // caller always gets a reply.
                            if (res != null && res.length > 0) {
                                try {
                                    // networkType is checked again here because type is only a URL
                                    // string. onSuccess gets networkType back so the caller can
                                    // tell which list it received.
                                    if (networkType == NetworkObject.TWITTER_USER) {
                                        val posts = TwitterParsers.getTwitterPost(res, hashtagPostsPresenter)
                                        onSuccess.invoke(posts, networkType)
                                    } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                                        val posts = InstagramParsers.getInstagramPosts(res, hashtagPostsPresenter)
                                        onSuccess.invoke(posts, networkType)
                                    } else {
                                        onFailure.invoke("Something went wrong!!!", NetworkConstants.GENERAL_ERROR)
                                    }
                                } catch (e: Exception) {
                                    // Parser exceptions become a GENERAL_ERROR failure that
                                    // carries the exception text.
                                    e.printStackTrace()
                                    onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                                }
                            } else {
                                onFailure.invoke("Something went wrong!!!", NetworkConstants.GENERAL_ERROR)
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
                })
            } else {
                onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else onFailure.invoke("No Internet Available", NetworkConstants.NO_INTERNET)
    }

    /**
     * Loads the next page of the same search. It uses the same URL with after=cursor added, and
     * its callbacks carry neither the network type nor a response code.
     */
    override fun rehandlePosts(
            cursor: String?,
            keyword: String,
            networkType: Int,
            onSuccess: (posts: ArrayList<ViewModel>) -> Unit,
            onFailure: (error: String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            var type = ""

            if (networkType == NetworkObject.TWITTER_USER) {
                type = "twitter"
            } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                type = "instagram"
            }

            // Here the cursor is validated instead of type. cursor.toString() turns a null cursor
            // into the text "null", which also reaches the URL as after=null. An unknown
            // networkType is not rejected at this point, so the request goes to
            // /directapi//search.
            if (ParamCheck.canMakeCall(keyword, cursor.toString(), brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "rehandlePosts", { token, userAgent, version ->

                    val builder = Build(ctx)
                    val baseDomain = builder.baseDomain
                    // The keyword is encoded with its spaces kept, the same way handlePosts sends it.
                    val url = baseDomain + "/directapi/${type}/search?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}&searchkey=${URLEncoder.encode(keyword, "UTF-8")}&searchtype=keyword&after=${cursor}"
                    // With cursor "abc123" the url ends in &searchtype=keyword&after=abc123; the
                    // cursor is appended as it is, without URL encoding.
                    val request: Request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // Follows the same callback flow as handlePosts, but each failure passes only
                    // a message string.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val res = response.body?.string()
                            MLog.e("HASHTAG POSTS", res)
                            // An empty or missing body is reported through onFailure, so the
                            // caller always gets a reply for that page.
                            if (res != null && res.length > 0) {
                                try {
                                    // The parser is chosen by the same two networkType cases, and
                                    // its exceptions fall to the catch below.
                                    if (networkType == NetworkObject.TWITTER_USER) {
                                        val posts = TwitterParsers.getTwitterPost(res, hashtagPostsPresenter)
                                        onSuccess.invoke(posts)
                                    } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                                        val posts = InstagramParsers.getInstagramPosts(res, hashtagPostsPresenter)
                                        onSuccess.invoke(posts)
                                    } else {
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onFailure.invoke(e.toString())
                                }
                            } else {
                                onFailure.invoke("Something went wrong!!!")
                            }
                        }
                    })
                }, {
                    // This is the token failure branch of makeApiCall; no request is sent.
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else onFailure.invoke("No Internet Available")
    }
}
