/*
 * Sends Instagram comment actions for the current brand to the backend's direct API: it can post a
 * reply under a post or delete a comment. Each call first checks connectivity and the session ids.
 * It then asks IAMUtil.makeApiCall for an OAuth token, builds an OkHttp request with auth,
 * user-agent and app-version headers, and enqueues it. Network results reach the caller's
 * onSuccess and onFailure lambdas on OkHttp's background callback thread. The context, client,
 * domain and session ids are read once when the object is built, and both calls share them.
 */
package com.zoho.zohosocial.posts.instagramreply.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.posts.instagramreply.presenter.InstagramRepliesPresenterImpl

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class InstagramRepliesInteractorImpl (
        var presenter: InstagramRepliesPresenterImpl
) :InstagramRepliesInteractor {

    val TAG = "InstagramRepliesInteractorImpl"
    /**
     * The presenter's view must already be available when this interactor is constructed, because
     * the context is taken from it here.
     */
    var ctx: Context = presenter.view.getMyContext()
    var client: OkHttpClient = ApiCalls().getMyClient()
    val base_domain = Build(ctx).baseDomain
    /**
     * The brand, portal and user ids are captured once here. Calls on this instance do not see
     * later session changes unless these vars are reassigned.
     */
    var brand_id = SessionManager(ctx).currentBrandId
    var portal_id = SessionManager(ctx).currentPortalId
    var zuid = SessionManager(ctx).currentZuid

    override fun postComment(
        message: String,
        post_id: String,
        onSuccess: (instagramComment: InstagramComment) -> Unit,
        onFailure: () -> Unit,

    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(post_id, portal_id, brand_id, zuid)) {

                // The first lambda receives the token, user agent and app version. The second runs
                // when no token can be obtained, and it reports failure.
                IAMUtil.makeApiCall(ctx, TAG, "postComment", { oauthToken, userAgentString, appVersionString ->

                    val formBody = FormBody.Builder()
                        .add("message", message)
                        .build()
                    // The reply text goes in the form body, and the ids go in the query string.
                    // The is_private_reply=true flag is sent on every post.
                    val url = base_domain + "/directapi/instagram/" + post_id + "/comments?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&is_private_reply=true"
                    val request: Request = Request.Builder().url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + oauthToken).addHeader(APIHeaders.USER_AGENT, userAgentString)
                        .addHeader(APIHeaders.APP_VERSION, appVersionString)
                        .post(formBody)
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure()
                        }

                        @Throws(IOException::class)
                        override fun onResponse(call: Call, response: Response) {
                            val result = response.body?.string()
                            MLog.e("INSTAGRAM COMMENT ACTION", result)
                            // A body that is not valid JSON counts as a failure and returns before
                            // any parsing. A JSON object with an error key also fails. Anything
                            // else is handed to InstagramParsers together with the presenter.
                            val jsonObject = try { JSONObject(result) } catch (e: JSONException) { onFailure(); return }
                            if (jsonObject.has("error")) {
                                onFailure()
                            } else {
                                val instagramConnectAccount: InstagramComment = InstagramParsers.getInstagramComment(result, presenter)

                                onSuccess(instagramConnectAccount)

                            }

                        }

                    })
                }, {
                    onFailure()
                })
            }
            else
            {
                // Every failure path in postComment calls onFailure with no reason, so callers
                // cannot tell a rejected id from missing network or a token problem.
                onFailure()

            }
        }
        else{
            onFailure()
        }



    }

    /**
     * Deletes one comment by its id. On success it hands the same INComments object back, so the
     * caller can remove it from its list.
     */
    override fun deleteComment(comment: INComments, onSuccess: (itemToBeRemoved: INComments) -> Unit, onFailure: (reason: String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(comment.id, portal_id, brand_id, zuid)) {

                IAMUtil.makeApiCall(ctx, TAG, "deleteComment", { oauthToken, userAgentString, appVersionString ->

                    val formBody = FormBody.Builder()
                        .build()
                    val url = base_domain + "/directapi/instagram/comments/" + comment.id + "?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
                    val request: Request = Request.Builder().url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + oauthToken).addHeader(APIHeaders.USER_AGENT, userAgentString)
                        .addHeader(APIHeaders.APP_VERSION, appVersionString)
                        .delete(formBody)
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // The ids are checked again before enqueueing. A rejection here reports
                    // Missing Params, the same reason the outer check gives.
                    if (ParamCheck.canMakeCall(comment.id, zuid, portal_id, brand_id)) {
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {

                                MLog.e("Error: ", e.toString())
                                onFailure("Something went wrong!!!")

                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, response: Response) {
                                val result = response.body?.string()
                                MLog.e("INSTAGRAM COMMENT ACTION", result)
                                val jsonObject = try { JSONObject(result) } catch (e: JSONException) { onFailure("Something went wrong!!!"); return }
                                // Success requires data.success to be true. For example,
                                // {"data":{"success":true}} calls onSuccess, while
                                // {"data":{"success":false}}, {"data":{}} or a body without data
                                // all report Something went wrong!!!.
                                if (jsonObject.has("data")) {
                                    val dataObject = jsonObject.optJSONObject("data")

                                    if (dataObject.has("success")) {
                                        if (dataObject.optBoolean("success", false)) {
                                            onSuccess(comment)
                                        } else {
                                            onFailure("Something went wrong!!!")
                                        }

                                    } else {
                                        onFailure("Something went wrong!!!")
                                    }
                                } else {
                                    onFailure("Something went wrong!!!")
                                }


                            }

                        })
                    }
                    else{
                        onFailure("Missing Params")
                    }
                }, {
                    onFailure("Invalid Token")
                })
            }
            else
            {
                onFailure("Missing Params")
            }
        }
        else{
            // The reason string shows which stage stopped the call: no network here, Missing
            // Params for rejected ids, Invalid Token when no token is obtained, and Something went
            // wrong!!! for transport or response errors.
            onFailure("No Internet Available")
        }
    }


}
