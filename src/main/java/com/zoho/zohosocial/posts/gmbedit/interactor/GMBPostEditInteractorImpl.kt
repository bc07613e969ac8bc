/*
 * Edits the message of a published Google My Business post with an authenticated PUT request and
 * turns the reply into a ViewModel or a failure. editPost first checks connectivity and that no
 * parameter is missing. It then gets a token through IAMUtil.makeApiCall, builds the URL from the
 * session's brand, portal and zuid, and enqueues the call on the shared client. Each failure path
 * calls onFailure with a reason and a user message, and success passes the first parsed post to
 * onSuccess. The response callbacks run on OkHttp's background thread, not the main thread.
 */
package com.zoho.zohosocial.posts.gmbedit.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbedit.presenter.GMBPostEditPresenterImpl

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class GMBPostEditInteractorImpl(var presenter: GMBPostEditPresenterImpl) : GMBPostEditInteractor {
    val TAG: String = "GMBPostEditInteractorImpl"
    var ctx: Context = presenter.contract.myContext
    val client = ApiCalls().myClient
    /**
     * The session ids are read once when the interactor is built, so a later brand or portal
     * switch is not seen by this instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid

    override fun editPost(postId: String, network: Int, message: String, onSuccess: (post: ViewModel) -> Unit, onFailure: (error: String, text: String) -> Unit) {
        if(NetworkUtil.isConnected()) {
            // Only a GMB page maps to a path segment; any other network gives an empty string,
            // which is still handed to ParamCheck.canMakeCall.
            val networkType = if(network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) "googlemybusiness" else ""
            if(ParamCheck.canMakeCall(postId, networkType, brand_id, portal_id, zuid, message)) {
                // The first lambda receives the token, user agent and app version that become
                // headers. The second lambda reports its failure as Invalid Token.
                IAMUtil.makeApiCall(ctx, TAG, "editPost",  { token, api, version -> run {
                    // The body stays empty; the edited message travels in the query string
                    // instead.
                    val formBody = FormBody.Builder()
                    val BASEDOMAIN = Build(ctx).baseDomain
                    val PRCODE = "ZR"
                    // URL-encoding keeps the message inside one query parameter, for example "Hi &
                    // bye" becomes "Hi+%26+bye" and does not split the query at the ampersand.
                    val url = "$BASEDOMAIN/directapi/$networkType/$postId?prcode=$PRCODE&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&message=${URLEncoder.encode(message, "UTF-8")}"
                    val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, api)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .put(formBody.build())
                            .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once, and editPost finishes before either callback runs.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Reached on transport errors such as timeouts or no route, where no
                            // response body exists.
                            onFailure.invoke(e.toString(), "Your post could not be edited. Please try again after sometime!")
                        }

                        @Throws(IOException::class)
                        override fun onResponse(call: Call, response: Response) {
                            // The body can be read only once; a missing body gives null, which the
                            // check below sends to onFailure.
                            val str = response.body?.string()
                            MLog.e("GOOGLE EDIT", str)
                            if(!str.isNullOrEmpty()) {
                                try {
                                    if (str.isNotEmpty()) {
                                        val res = JSONObject(str)
                                        // The HTTP status code is not checked, so the result
                                        // depends only on the JSON content.
                                        if (res.has("error")) {
                                            val error = res.optJSONObject("error")
                                            // If "error" is not an object, optJSONObject yields
                                            // null and the exception thrown here is handled by the
                                            // catch below.
                                            if (error.has("message")) {
                                                val errorText = error.optString("message")
                                                onFailure.invoke("Something went wrong!!!", errorText)
                                            } else {
                                                onFailure.invoke("Something went wrong!!!", "Your post could not be edited. Please try again after sometime!")
                                            }
                                        } else {
                                            if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                                                // The parser returns a list, and only its first
                                                // entry is passed on; an empty list counts as a
                                                // failed edit.
                                                val posts = GmbParsers.getSingleGmbPost(str)
                                                if(posts.isNotEmpty()) {
                                                    onSuccess.invoke(posts[0])
                                                } else {
                                                    onFailure.invoke("Something went wrong!!!", "Your post could not be edited. Please try again after sometime!")
                                                }
                                            } else {
                                                // Other networks have no parser here, so even a
                                                // reply with no error field ends in failure.
                                                onFailure.invoke("Something went wrong!!!", "Your post could not be edited. Please try again after sometime!")
                                            }
                                        }
                                    }
                                } catch(e: Exception) {
                                    // Malformed JSON and parser exceptions land here, with the
                                    // exception text as the reason.
                                    onFailure.invoke(e.toString(), "Your post could not be edited. Please try again after sometime!")
                                }
                            } else {
                                onFailure.invoke("Something went wrong!!!", "Your post could not be edited. Please try again after sometime!")
                            }
                        }

                    })
                }},
                        {
                            onFailure.invoke("Invalid Token", "Your post could not be edited. Please try again after sometime!")
                        }
                )
            } else {
                // Each early exit reports failure before any token is requested or request is
                // sent.
                onFailure.invoke("Missing Params", "Your post could not be edited. Please try again after sometime!")
            }
        } else {
            onFailure.invoke("No Internet Available", "Your post could not be edited. Please try again after sometime!")
        }
    }
}
