/*
 * Sends follow, unfollow and follower-list requests for a Twitter account to a directapi endpoint
 * on the brand's base domain, and reports each outcome through callbacks the caller supplies.
 * Every public method runs the same gates in the same order: network connectivity, then
 * ParamCheck.canMakeCall on its inputs plus the session's brand, portal and zuid, then
 * IAMUtil.makeApiCall, which supplies the token, user agent and app version used as headers.
 * Requests are enqueued with OkHttp, so success and failure callbacks run on OkHttp's callback
 * threads rather than the calling thread. Session values are read once, when the object is built.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterfollowers

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers.TwitterFollowersPresenterImpl

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response

import org.json.JSONObject

class TwitterFollowersInteractorImpl(var twitterFollowersPresenter:TwitterFollowersPresenterImpl) : TwitterFollowersInteractor {
    val TAG="TwitterFollowersInteractorImpl"
    /**
     * Read from the presenter's view during construction, so that view must already be able to
     * return a context when this interactor is created.
     */
    var ctx=twitterFollowersPresenter.view.getMyContext()
    /**
     * These three values and base_domain are snapshots taken at construction; a brand or portal
     * switch afterwards is not seen by an existing instance.
     */
    var brand_id =SessionManager(ctx).currentBrandId
    var portal_id=SessionManager(ctx).currentPortalId
    var zuid=SessionManager(ctx).currentZuid
    var client=ApiCalls().myClient
    var base_domain=Build(ctx).baseDomain



    /**
     * Follows the account with the given id by POSTing to its follow URL. On success the caller
     * gets back the same id and name it passed in. Failures arrive as plain strings: a fixed
     * message for offline, missing parameters or token trouble, an exception's text, or the
     * server's error value.
     */
    override fun followUser(id:String, name:String, onSuccess:(String,String)->Unit, onFailure:(String)->Unit) {

        if(NetworkUtil.isConnected()) {

            // name is checked here even though it never appears in the request; it is only echoed
            // back through onSuccess.
            if(ParamCheck.canMakeCall(id,name,brand_id,portal_id,zuid)) {
                // The first lambda builds and sends the request using the token, user agent and
                // app version it receives.
                IAMUtil.makeApiCall(ctx,TAG,"followUser",{token,ua,av->

                    val url="$base_domain/directapi/twitter/"+id+"/follow?prcode=ZR&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id

                    // OkHttp's post() needs a non-null body, so an empty form body is sent;
                    // everything the endpoint gets is in the URL.
                    val body = FormBody.Builder()
                        .build()

                    var request= okhttp3.Request.Builder().url(url).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +" "+token)
                        .addHeader(APIHeaders.USER_AGENT, ua)
                        .addHeader(APIHeaders.APP_VERSION,av)
                        .post(body)
                        .build()

                    // The logged URL carries the zuid, portal_id and brand_id query values.
                    MLog.e("LINK INFO URL",request.url.toString())

                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {

                                // A body that is not a JSON object makes the JSONObject
                                // constructor below throw, and the inner catch reports that as a
                                // failure.
                                val res=response.body?.string()
                                MLog.e("TWITTER FOLLOWING",res)

                                try {
                                    var jo=JSONObject(res)
                                    // Only the presence of a top-level "error" key decides
                                    // failure; the HTTP status code is never consulted, so any
                                    // JSON reply without that key counts as success.
                                    if(jo.has("error")){
                                        // optString gives the value as text even when "error"
                                        // holds an object, so the caller may receive serialized
                                        // JSON here.
                                        var error=jo.optString("error")
                                        onFailure(error)
                                    }else {
                                        onSuccess(id,name)
                                    }
                                }catch (e:Exception){
                                    onFailure(e.toString())
                                }


                            }catch (e:Exception){
                                onFailure(e.toString())
                            }

                        }
                    })
                },{
                    // When makeApiCall invokes this second lambda instead of the first, no request
                    // is built and the caller is told "Invalid Token".
                    onFailure("Invalid Token")
                })

            }else{
                onFailure("Missing Params")
            }
        }else{
            onFailure("No Internet Available")
        }
    }

    /**
     * Uses exactly the same URL as followUser; only the DELETE method tells the endpoint to
     * unfollow. Response handling, callback arguments and failure messages match followUser.
     */
    override fun unfollowUser(id:String, name:String, onSuccess:(String,String)->Unit, onFailure:(String)->Unit) {

        if(NetworkUtil.isConnected()) {

            if(ParamCheck.canMakeCall(id,name,brand_id,portal_id,zuid)) {
                IAMUtil.makeApiCall(ctx,TAG,"unfollowUser",{token,ua,av->

                    val url="$base_domain/directapi/twitter/"+id+"/follow?prcode=ZR&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id

                    var request= okhttp3.Request.Builder().url(url).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +" "+token)
                        .addHeader(APIHeaders.USER_AGENT, ua)
                        .addHeader(APIHeaders.APP_VERSION,av)
                        .delete()
                        .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {

                                val res=response.body?.string()
                                MLog.e("TWITTER FOLLOWING",res)

                                try {
                                    var jo=JSONObject(res)
                                    if(jo.has("error")){
                                        var error=jo.optString("error")
                                        onFailure(error)
                                    }else {
                                        onSuccess(id,name)
                                    }
                                }catch (e:Exception){
                                    onFailure(e.toString())
                                }


                            }catch (e:Exception){
                                onFailure(e.toString())
                            }

                        }
                    })


                },{
                    onFailure("Invalid Token")
                })
            }else{
                onFailure("Missing Params")
            }
        }else{
            onFailure("No Internet Available")
        }
    }



    /**
     * GETs the followers endpoint for the id and hands the parsed user list to onSuccess. Failures
     * carry a NetworkConstants type as well as a message: NO_INTERNET when offline, THROTTLE_LIMIT
     * for rate-limit replies, and GENERAL_ERROR for everything else.
     */
    override fun fetchFollowing(id: String,onSuccess: (users: ArrayList<User>) -> Unit,onFailure:(message:String,errorType:Int)->Unit) {
        if(NetworkUtil.isConnected()) {

            // No cursor is involved here, so this always asks for the first page.
            if(ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)) {
                IAMUtil.makeApiCall(ctx,TAG,"fetchFollowing",{token,ua,av->
                    val url=base_domain+"/directapi/twitter/"+id+"/followers?prcode=ZR&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id
                    var request= okhttp3.Request.Builder().url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +" "+token)
                        .addHeader(APIHeaders.USER_AGENT, ua)
                        .addHeader(APIHeaders.APP_VERSION,av)
                        .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {

                                val res=response.body?.string()
                                MLog.e("TWITTER FOLLOWING",res)

                                var jsonObject = JSONObject(res)
                                if(jsonObject.has("error")){
                                    // This branch expects "error" to be an object. If it is a
                                    // plain string, optJSONObject returns null, the has call
                                    // throws, and the catch below reports GENERAL_ERROR with the
                                    // exception text.
                                    var error = jsonObject.optJSONObject("error")
                                    if (error.has("message")){
                                        var message = error.optString("message")
                                        // The match is case-insensitive on substrings. For
                                        // example, "Rate limit exceeded" contains "rate", so it
                                        // maps to THROTTLE_LIMIT, while "Invalid request" maps to
                                        // GENERAL_ERROR.
                                        if(message.contains("throttle",true) || message.contains("rate",true) || message.contains("limit",true)){
                                            onFailure("Throttle limit!!!",NetworkConstants.THROTTLE_LIMIT)
                                        }else{
                                            onFailure("Something went wrong!!!",NetworkConstants.GENERAL_ERROR)
                                        }
                                    }else{
                                        // An "error" object without a "message" key is not treated
                                        // as a failure; the whole response is parsed as users.
                                        onSuccess(TwitterParsers.getTwitterUsers(JSONObject(res), twitterFollowersPresenter))
                                    }
                                }else{
                                    onSuccess(TwitterParsers.getTwitterUsers(JSONObject(res), twitterFollowersPresenter))
                                }

                            }catch (e:Exception){
                                onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                            }

                        }
                    })

                },{
                    onFailure("Invalid Token",NetworkConstants.GENERAL_ERROR)
                })
            }else{
                onFailure("Missing Params",NetworkConstants.GENERAL_ERROR)
            }
        }else{
            onFailure("No Internet Available",NetworkConstants.NO_INTERNET)
        }
    }


    /**
     * Loads a later page of followers by passing cursor as the "after" query value. Failures here
     * are plain strings with no error type, unlike fetchFollowing.
     */
    override fun refetchFollowing(id: String,cursor:String?,onSuccess: (users: ArrayList<User>) -> Unit,onFailure:(String)->Unit) {
        if(NetworkUtil.isConnected()) {

            // cursor is checked with the other parameters, so a missing cursor ends in "Missing
            // Params" before any token is requested.
            if(ParamCheck.canMakeCall(id,cursor,brand_id,portal_id,zuid)) {
                IAMUtil.makeApiCall(ctx,TAG,"refetchFollowing",{token,ua,av->
                    // cursors "0" and "-1" mean there is no further page to load
                    if(cursor!="0" && cursor !="-1") {
                        // For a cursor of "abc", the URL ends in &brand_id=<brand>&after=abc. The
                        // cursor is appended exactly as given.
                        val url=base_domain+"/directapi/twitter/"+id+"/followers?prcode=ZR&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id+"&after="+cursor
                        var request= okhttp3.Request.Builder().url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +" "+token)
                            .addHeader(APIHeaders.USER_AGENT, ua)
                            .addHeader(APIHeaders.APP_VERSION,av)
                            .build()

                        MLog.e("LINK INFO URL",request.url.toString())

                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {

                                    val res=response.body?.string()
                                    MLog.e("TWITTER FOLLOWING",res)

                                    // Unlike fetchFollowing, the reply is not checked for an
                                    // "error" key. It goes straight to the parser, and anything
                                    // the parser throws reaches onFailure as exception text.
                                    onSuccess(TwitterParsers.getTwitterUsers(JSONObject(res), twitterFollowersPresenter))


                                }catch (e:Exception){
                                    onFailure(e.toString())
                                }

                            }
                        })
                    }

                },{
                    onFailure("Invalid Token")
                })
            }else{
                onFailure("Missing Params")
            }
        }else{
            onFailure("No Internet Available")
        }
    }

}
