/*
 * Sends the Twitter profile screen's network requests to the brand's backend and hands results
 * back through callbacks: following, unfollowing, loading a user's timeline post, and checking
 * whether a direct message can be sent. The constructor captures the context, session ids, base
 * domain and HTTP client once. Each method then checks connectivity and its required parameters,
 * gets a token through IAMUtil.makeApiCall, and enqueues an OkHttp request. Responses are handled
 * on OkHttp's background threads, so onSuccess and onFailure run off the main thread. Every
 * failure reaches the caller as a short string.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.posts.twitterprofile.presenter.TwitterProfileInfoPresenterImpl

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * The brand, portal and user ids are fixed when the instance is built, so a later session change
 * isn't reflected in the URLs. The exception is loadRelationship, which reads the current brand
 * again to look up its channel.
 */
class TwitterProfileInfoInteractorImpl : TwitterProfileInfoInteractor
{
    val TAG = "TwitterProfileInfoInteractorImpl"
    val client : OkHttpClient
    val ctx : Context
    val brand_id : String
    val portal_id : String
    val base_domain : String
    val zuid : String

    // Reads the context from the presenter's view, so the view must already be available when this
    // instance is created.
    constructor(twitterProfileInfoPresenter: TwitterProfileInfoPresenterImpl){
        this.ctx = twitterProfileInfoPresenter.view.getMyContext()
        brand_id = SessionManager(ctx).currentBrandId
        portal_id = SessionManager(ctx).currentPortalId
        zuid = SessionManager(ctx).currentZuid
        client = ApiCalls().getMyClient()
        base_domain = Build(ctx).baseDomain
    }



    // Sends a POST to the follow endpoint. The call counts as a success when the JSON reply has no
    // "error" key, and onSuccess then echoes back the caller's own id and name rather than values
    // from the response.
    override fun followUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    )
    {
        if(NetworkUtil.isConnected()){
            if(ParamCheck.canMakeCall(id, name, brand_id, portal_id, zuid)){
                IAMUtil.makeApiCall(ctx, TAG, "followUser", {token, userAgent, version ->
                    val formBodyBuilder = FormBody.Builder()
                    // Follow and unfollow use this same URL, and only the HTTP method tells them
                    // apart: POST here, DELETE in unfollowUser.
                    val url = "$base_domain/directapi/twitter/$id/follow?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .post(formBodyBuilder.build())
                        .build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    // enqueue returns at once, so followUser returns before either callback runs.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure("$e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // string() consumes the body and can only be called once. An
                                // exception thrown while reading it is caught by the outer catch.
                                val res = response.body?.string()
                                MLog.e("TWITTER FOLLOWING",res)
                                // A missing or non-JSON body makes the JSONObject constructor
                                // throw, and that exception's text is passed to onFailure.
                                try{
                                    val json = JSONObject(res)
                                    // The HTTP status code is never checked; only the presence of
                                    // "error" decides the outcome. A reply of {"error":"x"} yields
                                    // onFailure("x"), while {} yields onSuccess.
                                    if(json.has("error")){
                                        onFailure(json.optString("error"))
                                    }
                                    else{
                                        onSuccess(id, name)
                                    }
                                }
                                catch (e : Exception){
                                    onFailure("$e")
                                }
                            }
                            catch(e: Exception){
                                onFailure("$e")
                            }
                        }
                    })

                }, {
                    // When IAMUtil calls this second lambda instead of the first, no request is
                    // sent and the caller receives "Invalid Token".
                    onFailure("Invalid Token")
                })
            }
            else{
                onFailure("Missing Params")
            }
        }
        else{
            onFailure("No Internet Available")
        }
    }

    // Mirrors followUser step for step, but issues a DELETE with no body on the same follow URL.
    // It reports success and failure under the same rules.
    override fun unfollowUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    )
    {
        if(NetworkUtil.isConnected()){
            if(ParamCheck.canMakeCall(id, name, brand_id, portal_id, zuid)){
                IAMUtil.makeApiCall(ctx, TAG, "unfollowUser", {token, userAgent, version ->
                    val url = "$base_domain/directapi/twitter/$id/follow?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .delete()
                        .build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure("$e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val res = response.body?.string()
                                MLog.e("TWITTER FOLLOWING",res)
                                try{
                                    val json = JSONObject(res)
                                    if(json.has("error")){
                                        onFailure(json.optString("error"))
                                    }
                                    else{
                                        onSuccess(id, name)
                                    }
                                }
                                catch (e : Exception){
                                    onFailure("$e")
                                }
                            }
                            catch(e: Exception){
                                onFailure("$e")
                            }
                        }
                    })

                }, {
                    onFailure("Invalid Token")
                })
            }
            else{
                onFailure("Missing Params")
            }
        }
        else{
            onFailure("No Internet Available")
        }
    }

    // Fetches the user's timeline with a GET and parses it with TwitterParsers. Unlike follow and
    // unfollow, the parameter check does not include a name.
    override fun loadProfileInfo(id: String, onSuccess: (Post) -> Unit, onFailure: (String) -> Unit)
    {
        if(NetworkUtil.isConnected()){
            if(ParamCheck.canMakeCall(id, brand_id, portal_id, zuid)){
                IAMUtil.makeApiCall(ctx, TAG, "loadProfileInfo", {token, userAgent, version ->
                    val request = Request.Builder()
                        .url("$base_domain/directapi/twitter/$id/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure("$e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // This read happens outside the try, so only parsing and callback
                            // errors below are turned into onFailure. toString() makes a null body
                            // log as the text "null".
                            val res = response.body?.string()
                            MLog.e("info", res.toString())
                            try {
                                val data = TwitterParsers.getTwitterPost(res)
                                // An empty result list or a missing twitterPost is reported
                                // through onFailure.
                                if (data.isNotEmpty()) {
                                    // Only the first parsed entry is used. If the parser returns
                                    // three entries, entries 1 and 2 are ignored, and a null data
                                    // or twitterPost on entry 0 gives "No Data".
                                    val post = data[0].data?.twitterPost
                                    if (post!=null) {
                                        onSuccess(post)
                                    } else {
                                        onFailure("No Data")
                                    }
                                } else {
                                    onFailure("No Data")
                                }
                            } catch (e: Exception) {
                                onFailure("$e")
                            }

                        }
                    })
                }, {
                    onFailure("Invalid Token")
                })
            }
            else{
                onFailure("Missing Params")
            }
        }
        else{
            onFailure("No Internet Available")
        }
    }

    // Asks whether the brand's own Twitter account (the source of the relationship) can send a
    // direct message to the user with this id, and returns that flag.
    override fun loadRelationship(
        id: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: (String) -> Unit
    )
    {
        if(NetworkUtil.isConnected()){
            // The brand's Twitter account id comes from the locally stored channel map for the
            // current brand. When no TWITTER_USER channel is stored, it falls back to an empty
            // string before the parameter check.
            val profile_id = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId).get(NetworkObject.TWITTER_USER)?.profile_id ?: ""
            if(ParamCheck.canMakeCall(id, brand_id, portal_id, zuid, profile_id)){
                IAMUtil.makeApiCall(ctx, TAG, "loadRelationship", {token, userAgent, version ->
                    val request = Request.Builder()
                        .url("$base_domain/directapi/twitter/$profile_id/relationship/$id?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure("$e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val res = response.body?.string()
                            MLog.e("RELATIONSHIP", res.toString())
                            try {
                                // A null or malformed body makes this throw, and the error is
                                // passed to onFailure.
                                val parent = JSONObject(res)
                                // Starts as false, and each missing level leaves it false. For
                                // example, {"data":{"relationship":{"source":{"can_dm":true}}}}
                                // gives true, while {"data":{}} gives false.
                                var canDM = false
                                if(parent.has("data")){
                                    // optJSONObject returns null when "data" is present but not an
                                    // object. The following has() call then throws, and that lands
                                    // in the catch as onFailure.
                                    val data = parent.optJSONObject("data")
                                    if(data.has("relationship")){
                                        val relationship = data.optJSONObject("relationship")
                                        if(relationship.has("source")){
                                            val source = relationship.optJSONObject("source")
                                            if(source.has("can_dm")){
                                                // optBoolean also accepts the strings "true" and
                                                // "false". Any other value falls back to false.
                                                canDM = source.optBoolean("can_dm",false)
                                            }
                                        }
                                    }
                                }

                                // The own account can't be messaged
                                if(id == profile_id){
                                    canDM = false
                                }
                                // A false result covers both a real "cannot DM" and a reply that
                                // lacks these fields. Callers cannot tell the two apart.
                                onSuccess(canDM)
                            }
                            catch (e : Exception) {
                                onFailure("$e")
                            }
                        }
                    })
                }, {
                    onFailure("Invalid Token")
                })
            }
            else{
                onFailure("Missing Params")
            }
        }
        else{
            onFailure("No Internet Available")
        }
    }

}
