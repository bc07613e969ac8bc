/*
 * Sends a quote retweet for one post to the backend's direct API, after checks on connectivity,
 * parameters and token. Session identifiers and the base domain are read once from the presenter's
 * view context when the object is built, and every request reuses them. Each failure path reports
 * a short message through onFailure, and the network result arrives asynchronously from OkHttp.
 */
package com.zoho.zohosocial.posts.twitterquote.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.posts.twitterquote.presenter.TwitterQuotePresenterImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class TwitterQuoteInteractorImpl(twitterQuotePresenter: TwitterQuotePresenterImpl) : TwitterQuoteInteractor {

    val tag = "TwitterQuoteInteractorImpl"

    /**
     * Read from the presenter during construction, so the presenter's view must already be
     * assigned when this object is created.
     */
    var ctx: Context = twitterQuotePresenter.view.myContext

    /**
     * These four values are captured once here, so a brand or portal change after construction
     * does not reach later requests.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    var portal_id = SessionManager(ctx).currentPortalId
    var zuid = SessionManager(ctx).currentZuid
    val base_domain = Build(ctx).baseDomain

    var client: OkHttpClient = ApiCalls().myClient

    override fun postQuoteRetweet(
        post_id: String,
        tweetUrl: String,
        message: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {

        if (NetworkUtil.isConnected()) {
            // The message is not among the checked values, so an empty message is still sent.
            if (ParamCheck.canMakeCall(post_id, tweetUrl, brand_id, portal_id, zuid)) {
                // The lambda receives the token, user agent and app version. If makeApiCall takes
                // its onFail branch instead, the caller only sees "Invalid Token".
                IAMUtil.makeApiCall(ctx, tag, "postQuoteRetweet", { token: String, userAgent: String, version: String ->
                    val formBuilder = FormBody.Builder()
                    // Identifiers are placed into the query without encoding, while the quote text
                    // and tweet link go in the form body below.
                    val url = "$base_domain/directapi/twitter/$post_id/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

                    formBuilder.add("message",message)
                    formBuilder.add("attachment_url",tweetUrl)

                    val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .post(formBuilder.build())
                            .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    // enqueue returns at once and OkHttp runs these callbacks on a background
                    // thread, so onSuccess and onFailure must not touch views directly.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val responseData = response.body?.string()
                            // An empty or non-JSON body makes parsing throw. The exception text
                            // then goes to onFailure, and the early return skips the log below.
                            val postQuote = try {
                                JSONObject(responseData)
                            } catch (e: Exception) {
                                onFailure.invoke(e.toString())
                                return
                            }

                            // Success depends only on the absence of an "error" key, not on the
                            // HTTP status code.
                            if (postQuote.has("error")){
                                onFailure.invoke(postQuote.getString("error"))
                            }else{
                                onSuccess.invoke()

                            }
                            MLog.e("TWITTER QUOTE ACTION", responseData)

                        }
                    })

                }, onFail = { onFailure.invoke("Invalid Token") })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }

    }
}
