/*
 * Sends edited answer text for a GMB post as a form POST and turns the JSON reply into a callback.
 * Session and domain values are read once, when the interactor is built from the presenter's
 * context. editAnswer checks connectivity and parameters, gets a token through IAMUtil, and then
 * queues the request on the shared OkHttp client. Results come back through onSuccess with the
 * returned comment text, or through onFailure with a message.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.posts.gmbeditanswer.presenter.GmbEditAnswerPresenterImpl
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class GmbEditAnswerInteractorImpl(var presenter: GmbEditAnswerPresenterImpl) : GmbEditAnswerInteractor {

    val TAG = "GmbEditAnswerInteractorImpl"

    /**
     * These values are computed once at construction, so the brand, portal and user ids stay fixed
     * for the life of this instance.
     */
    var ctx: Context = presenter.contract.myContext
    var client: OkHttpClient = ApiCalls().myClient
    val base_domain: String = Build(ctx).baseDomain
    val brand_id: String = SessionManager(ctx).currentBrandId
    val portal_id: String = SessionManager(ctx).currentPortalId
    val zuid: String = SessionManager(ctx).currentZuid
    val currentBrand: RBrand = SessionManager(ctx).getCurrentBrand(brand_id)

    override fun editAnswer(postId: String, text: String, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // Checks run in order: network, then parameters, then token. Each failed check reports its
        // own message, and no request is sent.
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(postId, brand_id, portal_id, zuid, text)) {
                var reqBody = FormBody.Builder()
                reqBody.add("message", text)
                // The first lambda builds and sends the request using the supplied token, user
                // agent and app version. The second lambda is the IAMUtil failure path, and it is
                // reported as Invalid Token.
                IAMUtil.makeApiCall(ctx, TAG, "editAnswer", { token: String, userAgent: String, appVersion: String ->

                    var encodedPostId = URLEncoder.encode(postId, "UTF-8")
                    // The query carries only the session ids and type=questions. The answer text
                    // travels in the form body under the key message.
                    var url = "$base_domain/directapi/googlemybusiness/$encodedPostId/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&type=questions"

                    var request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                            .addHeader(APIHeaders.USER_AGENT, "$userAgent")
                            .addHeader(APIHeaders.APP_VERSION, "$appVersion")
                            .post(reqBody.build())
                            .build()

                    MLog.e("LINK INFO URL", request.url.toString())

                    //Async call
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Transport errors pass the exception's text rather than the generic
                            // message.
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {

                            // The body can be read only once, so it is kept in resStr for both
                            // logging and parsing.
                            var resStr = response.body?.string()
                            MLog.e("GMB Edit Answer", resStr)
                            // A null or non-JSON body is reported through onFailure with the
                            // generic message.
                            var myResponse = try { JSONObject(resStr) } catch (e: Exception) { null }
                            if (myResponse == null) {
                                onFailure.invoke("Something went wrong!")
                                return
                            }

                            // The HTTP status code is not checked, and only the body decides the
                            // outcome. For example,
                            // {"data":{"status":true,"result":{"commentText":"Hi"}}} calls
                            // onSuccess with "Hi". Any other shape gives "Something went wrong!".
                            if (myResponse.has("data")) {
                                var resp = myResponse.optJSONObject("data")
                                if (resp.has("status")) {
                                    // optBoolean treats a missing or non-boolean status as false,
                                    // so those replies take the failure branch.
                                    if (resp.optBoolean("status")) {

                                        if (resp.has("result")) {
                                            var commentObj = resp.optJSONObject("result")
                                            if (commentObj.has("commentText")) {
                                                var result = commentObj.optString("commentText")
                                                onSuccess.invoke(result)
                                            } else {
                                                onFailure.invoke("Something went wrong!")
                                            }
                                        } else {
                                            onFailure.invoke("Something went wrong!")
                                        }
                                    } else {
                                        onFailure.invoke("Something went wrong!")
                                    }
                                } else {
                                    onFailure.invoke("Something went wrong!")
                                }
                            } else {
                                onFailure.invoke("Something went wrong!")
                            }
                        }

                    })
                }, {
                    //ONBAD
                    onFailure.invoke("Invalid Token")
                })
            } else {
                //PARAM MISSING
                onFailure.invoke("Missing Params")
            }
        } else {
            //NO NETWORK
            onFailure.invoke("No Internet Available")
        }
    }

}
