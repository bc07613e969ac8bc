/*
 * Fetches the likes list for a Twitter id from the backend's direct API and hands it back as a
 * list of ViewModel items through success and failure callbacks. Brand, portal, user, HTTP client
 * and base domain are read once when the object is built, from the context of the presenter's
 * view. Each method first checks connectivity and then the required parameters. It then lets
 * IAMUtil.makeApiCall supply the token, user agent and app version, and enqueues an OkHttp request
 * whose body is parsed by TwitterParsers. loadTweets fetches a first page, while reloadTweets
 * passes a cursor as the after parameter and drops the first parsed item.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterlikes

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterlikes.TwitterLikesPresenterImpl

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Building this object calls twitterLikesPresenter.view.getMyContext() right away, so the
 * presenter's view must already be usable at that point.
 */
class TwitterLikesInteractorImpl(var twitterLikesPresenter: TwitterLikesPresenterImpl):TwitterLikesInteractor{
    val ctx = twitterLikesPresenter.view.getMyContext()
    val TAG: String = "TwitterLikesInteractorImpl"

    /**
     * These session values are cached at construction and do not follow later session changes,
     * while the request URL reads the zuid again from a fresh SessionManager on every call.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    /**
     * Every failure path here reports NetworkConstants.GENERAL_ERROR as the code, so callers can
     * only tell the causes apart by the message text.
     */
    override fun loadTweets(id: String, onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String,Int) -> Unit) {
        if(NetworkUtil.isConnected()) {
            // The id and the cached session values must pass ParamCheck.canMakeCall before any
            // token is requested, otherwise the call ends with "Missing Params".
            if (ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)){
                IAMUtil.makeApiCall(
                    ctx=ctx,
                    className = TAG,
                    methodName = "loadTweets",
                    doThis = { token, userAgent, version ->
                        val request = Request.Builder().url(
                            "$base_domain/directapi/twitter/${id}/likes?prcode=ZR&zuid=${SessionManager(
                                ctx
                            ).getCurrentZuid()}&portal_id=$portal_id&brand_id=$brand_id"
                        )
                            .addHeader(
                                APIHeaders.AUTHORIZATION,
                                "${APIHeaders.OAUTHTOKEN} $token"
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : Callback {
                            // OkHttp runs enqueued callbacks on its own background thread, so both
                            // callbacks reach the caller off the main thread.
                            override fun onFailure(call: Call, e: IOException) {

                                onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // The body can be read only once, and a missing body yields null,
                                // which goes to the parser unchanged; any exception the parser
                                // throws is turned into a failure below.
                                val string = response.body?.string()
                                MLog.e("likes info", string.toString())
                                try {
                                    // The presenter is passed into the parser, so parsing depends
                                    // on the presenter's state as well as on the response text.
                                    val twitterPost = TwitterParsers.getTwitterPost(
                                        string,
                                        twitterLikesPresenter
                                    )
                                    onSuccess.invoke(twitterPost)
                                } catch (e: Exception) {
                                    onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                                }
                            }

                        })

                    },
                    onFail = {
                        onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
                    })
            }else{
                // This check fails synchronously on the caller's thread, before any network work
                // starts.
                onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR)
            }

        }else{
            // The offline case also completes synchronously, so callers must handle a callback
            // arriving before this method returns.
            onFailure.invoke("No Internet Available", NetworkConstants.GENERAL_ERROR)
        }
    }

    /**
     * Unlike loadTweets, the failure callback here takes only a message, and the cursor is
     * appended to the URL as-is without encoding.
     */
    override fun reloadTweets(id: String,cursor:String, onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String) -> Unit) {
        if(NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)){
                IAMUtil.makeApiCall(
                    ctx=ctx,
                    className = TAG,
                    methodName = "reloadTweets",
                    doThis = { token, userAgent, version ->

                        val request = Request.Builder().url(
                            "$base_domain/directapi/twitter/${id}/likes?prcode=ZR&zuid=${SessionManager(
                                ctx
                            ).getCurrentZuid()}&portal_id=$portal_id&brand_id=$brand_id&after=$cursor")
                            .addHeader(
                                APIHeaders.AUTHORIZATION,
                                "${APIHeaders.OAUTHTOKEN} $token"
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {

                                onFailure.invoke(e.toString())

                            }

                            override fun onResponse(call: Call, response: Response) {
                                val string = response.body?.string()
                                MLog.e("likes info", string.toString())
                                try {
                                    val twitterPost = TwitterParsers.getTwitterPost(
                                        string,
                                        twitterLikesPresenter
                                    )
                                    // The first parsed post is dropped before the page is handed on
                                    if(!twitterPost.isEmpty())
                                        // The isEmpty check guards against an
                                        // IndexOutOfBoundsException: for example, a parsed page of
                                        // 21 items reaches onSuccess with 20, while an empty page
                                        // is passed on unchanged.
                                        twitterPost.removeAt(0)
                                    onSuccess.invoke(twitterPost)
                                } catch (e: Exception) {
                                    // Parser errors and a null body both end up here as the
                                    // exception's text rather than being thrown to the caller.
                                    onFailure.invoke(e.toString())


                                }

                            }

                        })

                    },
                    onFail = {
                        onFailure.invoke("Invalid Token")

                    })
            }else{
                onFailure.invoke("Missing Params")
            }

        }else{
            onFailure.invoke("No Internet Available")
        }
    }
}
