/*
 * Sends a reply message for a review item over HTTP and updates that item in place from the
 * server's answer. The session ids, base domain and HTTP client are read once, when the object is
 * built from the presenter's context. replyPost checks connectivity, the item's id and the
 * required ids, then gets a token through IAMUtil and posts a form to the reply endpoint. The
 * asynchronous response is parsed into the item's reply fields and returned through onSuccess.
 * Each failure path calls onFailure with a short code and the same user-facing text.
 */
package com.zoho.zohosocial.posts.gmbreply.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbreply.presenter.GMBReplyPresenterImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

/**
 * The presenter is used here only to reach its context; results go back through the callbacks, not
 * through the presenter.
 */
class GMBReplyInteractorImpl(var presenter : GMBReplyPresenterImpl) : GMBReplyInteractor{

    val TAG = "GMBReplyInteractorImpl"
    /**
     * The presenter's contract must already hold a usable context when this object is created,
     * because every field below depends on it.
     */
    val ctx = presenter.contract.myContext
    /**
     * Brand, portal and user ids are read once here, so later session changes are not seen by this
     * instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client = ApiCalls().getMyClient()
    val base_domain = Build(ctx).baseDomain

    override fun replyPost(
        vm: ViewModel,
        message: String,
        onSuccess: (vm: ViewModel?) -> Unit,
        onFailure: (errorMsg: String, displayError: String) -> Unit
    ) {

        // When offline, the call fails at once with "No Internet Available" and no request is
        // made.
        if (NetworkUtil.isConnected()) {

            // Only items that carry a gmbMonitorPost can be replied to; any other item fails with
            // "Data error".
            val gmb = vm.data?.gmbMonitorPost
            if (gmb != null) {
                val id = gmb.id
                val params_array = arrayOf(id, brand_id, portal_id, zuid)
                // If ParamCheck rejects any of the four values, the call stops with "Missing
                // Params".
                if (ParamCheck.canMakeCall(params_array)) {
                    // The first callback receives the token, user agent and app version used for
                    // the request headers.
                    IAMUtil.makeApiCall(ctx, TAG, "replyPost", fun(token, userAgent, app_version) {
                        val requestBody = FormBody.Builder()
                            .add("message", message)

                        // Only the item id is URL-encoded, because it forms a path segment: an id
                        // such as a/b becomes a%2Fb and stays one segment. The query values are
                        // appended as they are.
                        var requestUrl = "$base_domain/directapi/googlemybusiness/"
                        requestUrl += URLEncoder.encode(id, "UTF-8")
                        requestUrl += "/comments?prcode=ZR"
                        requestUrl += "&zuid=$zuid"
                        requestUrl += "&portal_id=$portal_id"
                        requestUrl += "&brand_id=$brand_id"
                        requestUrl += "&type=reviews"


                        val request = Request.Builder().url(requestUrl)
                            .addHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + token
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, app_version)
                            .post(
                                requestBody.build()
                            )
                            .build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        // OkHttp runs these callbacks on a background thread, so onSuccess and
                        // onFailure are not called on the main thread.
                        client.newCall(request).enqueue(object : Callback {
                            // Network and I/O errors pass the exception text as errorMsg.
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(
                                    e.toString(),
                                    "Your post could not be edited. Please try again after sometime!"
                                )
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // The body is read into a string once. A null or non-JSON body
                                // cannot be parsed and ends in the catch block as "Data error".
                                val responseText = response.body?.string()
                                MLog.e("COMMENT ACTION",responseText)
                                try {
                                    val responseJson = JSONObject(responseText)
                                    // Success needs data.status true and a result object; the HTTP
                                    // status code is not checked. For example,
                                    // {"data":{"status":false}} takes the status-false branch and
                                    // reports "Data error".
                                    if(responseJson.has("data")){
                                        // optJSONObject returns null when data is not an object,
                                        // and the has call on that null then throws into the catch
                                        // block.
                                        val dataJson = responseJson.optJSONObject("data")
                                        if(dataJson.has("status")){
                                            val status = dataJson.optBoolean("status")
                                            if(status){
                                                if(dataJson.has("result")){
                                                    // The same null case applies when result is present
                                                    // but is not an object.
                                                    val resultJson = dataJson.optJSONObject("result")
                                                    // Each reply field is copied only when its key is
                                                    // present, so a missing key keeps the item's earlier
                                                    // value.
                                                    if(resultJson.has("fromName")){
                                                        val s = resultJson.optString("fromName")
                                                        vm.data?.gmbMonitorPost?.replyProfileName = s
                                                    }
                                                    if(resultJson.has("commentText")){
                                                        val s = resultJson.optString("commentText")
                                                        vm.data?.gmbMonitorPost?.reply = s
                                                    }
                                                    if(resultJson.has("time")){
                                                        val s = resultJson.optString("time")
                                                        vm.data?.gmbMonitorPost?.replyTime = s
                                                    }
                                                    // The item is changed in place and retyped as
                                                    // GMB_MONITOR_WITH_REPLY, and the same instance is
                                                    // returned, so any other holder of it also sees the
                                                    // reply.
                                                    vm.type = ViewModel.GMB_MONITOR_WITH_REPLY
                                                    onSuccess(vm)
                                                }else{
                                                    onFailure(
                                                        "Data error",
                                                        "Your post could not be edited. Please try again after sometime!"
                                                    )
                                                }
                                            }else{
                                                onFailure(
                                                    "Data error",
                                                    "Your post could not be edited. Please try again after sometime!"
                                                )
                                            }
                                        }else{
                                            onFailure(
                                                "Data error",
                                                "Your post could not be edited. Please try again after sometime!"
                                            )
                                        }
                                    }else{
                                        onFailure(
                                            "Data error",
                                            "Your post could not be edited. Please try again after sometime!"
                                        )
                                    }

                                }
                                catch (e : Exception){
                                    // Any parse error is reported as "Data error" rather than
                                    // thrown to OkHttp.
                                    onFailure(
                                        "Data error",
                                        "Your post could not be edited. Please try again after sometime!"
                                    )
                                }


                            }

                        })


                    }, fun() {
                        // Reached through IAMUtil's second callback, in which case no request is
                        // sent.
                        onFailure(
                            "Invalid Token",
                            "Your post could not be edited. Please try again after sometime!"
                        )
                    })
                } else {
                    onFailure(
                        "Missing Params",
                        "Your post could not be edited. Please try again after sometime!"
                    )
                }

            }else{
                onFailure(
                    "Data error",
                    "Your post could not be edited. Please try again after sometime!"
                )
            }

        } else {
            onFailure(
                "No Internet Available",
                "Your post could not be edited. Please try again after sometime!"
            )
        }


    }

}
