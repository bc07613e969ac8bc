/*
 * Sends follow, unfollow and following-list requests for a Twitter account to the direct API, and
 * reports each result through callbacks supplied by the caller. Every public method follows the
 * same chain: check connectivity with NetworkUtil, check the ids with ParamCheck, get a token,
 * user agent and app version from IAMUtil.makeApiCall, then build an OkHttp request on base_domain
 * with zuid, portal_id and brand_id in the query and enqueue it on the shared client. Responses
 * arrive on OkHttp's callback thread, so onSuccess and onFailure run there, not on the caller's
 * thread.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterfollowing

import android.content.Context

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
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowing.TwitterFollowingPresenterImpl

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * The presenter is used twice: its view supplies the Context at construction, and it is handed to
 * TwitterParsers.getTwitterUsers whenever a list of users is parsed.
 */
class TwitterFollowingInteractorImpl(var twitterFollowingPresenter: TwitterFollowingPresenterImpl) :
    TwitterFollowingInteractor {

    val TAG = "TwitterFollowingInteractorImpl"
    /**
     * The view must already be able to return a Context when this interactor is built, because
     * every later field is derived from it.
     */
    var ctx: Context =twitterFollowingPresenter.view.getMyContext()
    /**
     * brand_id, portal_id and zuid are read once here, so a brand or portal switch in
     * SessionManager after construction is not seen by this instance.
     */
    var brand_id = SessionManager(ctx).getCurrentBrandId()
    var portal_id = SessionManager(ctx).getCurrentPortalId()
    var zuid = SessionManager(ctx).getCurrentZuid()
    /**
     * One client is shared by all four methods, so their calls are queued on the same OkHttp
     * dispatcher.
     */
    var client: OkHttpClient = ApiCalls().myClient
    var base_domain:String = Build(ctx).baseDomain

    /**
     * Follows the account id. name is never sent to the server and is only handed back to
     * onSuccess with id, so the caller can tell which user changed. Failures arrive as plain text:
     * "No Internet Available", "Missing Params", "Invalid Token", an IOException text, the
     * server's error value, or an exception text.
     */
    override fun followUser(id:String,name:String,onSuccess: (id: String,name:String) -> Unit,
                            onFailure: (String) -> Unit
    ) {
        if(NetworkUtil.isConnected()){
            // name is included in the check even though only id goes into the URL, so an unusable
            // name also stops the call with "Missing Params".
            if(ParamCheck.canMakeCall(id,name,brand_id,portal_id,zuid)){
                // The first lambda runs once credentials are available; the second lambda turns
                // any credential failure into "Invalid Token".
                IAMUtil.makeApiCall(ctx,TAG,"followUser",{ token: String, userAgent: String, appVersion: String ->

                    var formBuilder = FormBody.Builder()
                    // Values are joined as-is; for example, id 42, zuid 7, portal 3 and brand 5
                    // give base_domain followed by
                    // /directapi/twitter/42/follow?prcode=ZR&zuid=7&portal_id=3&brand_id=5.
                    var url:String =  base_domain+"/directapi/twitter/"+id+"/follow?"+"prcode=ZR"+"&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id

                    // post() with an empty FormBody makes this a POST with no fields; unfollowUser
                    // targets the same URL and differs only by using DELETE.
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,appVersion)
                        .post(formBuilder.build())
                        .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    client.newCall(request).enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }
                        // The HTTP status code is never looked at; only the JSON body decides
                        // between success and failure.
                        override fun onResponse(call: Call, response: Response) {

                            try {
                                var followResponse = response.body?.string()
                                MLog.e("TWITTER FOLLOWING",followResponse)
                                try {
                                    var jsonObject = JSONObject(followResponse)
                                    // Any body carrying an "error" key fails, and its value is
                                    // passed on as text; any other JSON object, even {}, counts as
                                    // a success.
                                    if (jsonObject.has("error")) {
                                        var errorMsg=jsonObject.optString("error")
                                        onFailure.invoke(errorMsg)
                                    } else{
                                        onSuccess.invoke(id,name)
                                    }
                                } catch (ex: Exception) {
                                    // Reached when the body is empty or is not a JSON object, so
                                    // the caller gets the parse exception's text.
                                    onFailure.invoke(ex.toString())
                                }
                            }
                            catch (ex:Exception){
                                // Covers failures while reading the response body itself.
                                onFailure.invoke(ex.toString())
                            }
                        }
                    })

                },
                    { onFailure.invoke("Invalid Token") })

            }
            else {
                onFailure.invoke("Missing Params")
            }
        }
        else{
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Unfollows the account id with a DELETE to the same follow URL. The checks, credential step,
     * error-key rule and messages all match followUser, and name again only travels back through
     * onSuccess.
     */
    override fun unfollowUser(id:String,name:String,onSuccess: (id: String,name:String) -> Unit,
                              onFailure: (String) -> Unit
    ) {
        if(NetworkUtil.isConnected()){
            if(ParamCheck.canMakeCall(id,name,brand_id,portal_id,zuid)){
                IAMUtil.makeApiCall(ctx,TAG,"unfollowUser",{ token: String, userAgent: String, appVersion: String ->

                    var url:String =  base_domain+"/directapi/twitter/"+id+"/follow?"+"prcode=ZR"+"&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id

                    // delete() with no argument sends a DELETE without a body.
                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,appVersion)
                        .delete()
                        .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    // Response handling is the same as in followUser: nested try blocks separate
                    // body-reading errors from JSON parse errors, but both report ex.toString().
                    client.newCall(request).enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }
                        override fun onResponse(call: Call, response: Response) {

                            try {
                                var unfollowResponse = response.body?.string()
                                MLog.e("TWITTER FOLLOWING",unfollowResponse)
                                try {
                                    var jsonObject = JSONObject(unfollowResponse)
                                    if (jsonObject.has("error")) {
                                        var errorMsg=jsonObject.optString("error")
                                        onFailure.invoke(errorMsg)
                                    } else{
                                        onSuccess.invoke(id,name)
                                    }
                                } catch (ex: Exception) {
                                    onFailure.invoke(ex.toString())
                                }
                            }
                            catch (ex:Exception){
                                onFailure.invoke(ex.toString())
                            }
                        }
                    })

                },
                    { onFailure.invoke("Invalid Token") })

            }
            else {
                onFailure.invoke("Missing Params")
            }
        }
        else{
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Loads the first page of accounts that id follows. Unlike the other methods, onFailure also
     * receives a NetworkConstants code, so the caller can tell no connection, throttling and other
     * errors apart.
     */
    override fun fetchFollowing(
        id: String,
        onSuccess: (ArrayList<User>) -> Unit,
        onFailure: (String,Int) -> Unit
    )
    {
        if(NetworkUtil.isConnected()){
            // No name is needed here, so only the id and the session values are checked.
            if(ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)){
                IAMUtil.makeApiCall(ctx,TAG,"fetchFollowing",{ token: String, userAgent: String, appVersion: String ->

                    var url:String =  base_domain+"/directapi/twitter/"+id+"/following?"+"prcode=ZR"+"&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id

                    val request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                        .addHeader(APIHeaders.USER_AGENT,userAgent)
                        .addHeader(APIHeaders.APP_VERSION,appVersion)
                        .build()

                    MLog.e("LINK INFO URL",request.url.toString())

                    client.newCall(request).enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                        }
                        override fun onResponse(call: Call, response: Response) {

                            try {
                                var followingResponse = response.body?.string()
                                MLog.e("TWITTER FOLLOWING",followingResponse)
                                var jsonObject: JSONObject =JSONObject(followingResponse)
                                // An "error" key is treated as an object. Only when it has a
                                // message does the call fail, and that message is then sorted into
                                // throttle or general errors.
                                if(jsonObject.has("error")){
                                    var errorObject=jsonObject.optJSONObject("error")
                                    if(errorObject.has("message")) {
                                        var errorMsg=errorObject.optString("message")
                                        // The match ignores case; for example, "Rate limit
                                        // exceeded" contains "rate" and yields THROTTLE_LIMIT,
                                        // while "Not authorized" yields GENERAL_ERROR with a fixed
                                        // text in place of the server's message.
                                        if (errorMsg.contains("throttle",true)||errorMsg.contains("rate",true)||errorMsg.contains("limit",true)){
                                            onFailure.invoke("Throttle limit!!!", NetworkConstants.THROTTLE_LIMIT)
                                        }
                                        else{
                                            onFailure.invoke("Something went wrong!!!", NetworkConstants.GENERAL_ERROR)
                                        }
                                    }
                                    else{
                                        // An error object without a message is not treated as a
                                        // failure: the body is parsed as users anyway.
                                        onSuccess.invoke(TwitterParsers.getTwitterUsers(JSONObject(followingResponse),
                                            twitterFollowingPresenter))
                                    }
                                }
                                else{
                                    // The body is parsed a second time into a new JSONObject
                                    // rather than reusing jsonObject; the result is the same list.
                                    onSuccess.invoke(TwitterParsers.getTwitterUsers(JSONObject(followingResponse),
                                        twitterFollowingPresenter))
                                }
                            }
                            catch (ex:Exception){
                                // Catches body-reading, JSON parsing and parser failures, all
                                // reported with the GENERAL_ERROR code.
                                onFailure.invoke(ex.toString(), NetworkConstants.GENERAL_ERROR)
                            }
                        }
                    })

                },
                    { onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR) })

            }
            else {
                onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        }
        else{
            // Only this branch reports NO_INTERNET; every other failure in this method uses
            // GENERAL_ERROR or THROTTLE_LIMIT.
            onFailure.invoke("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }

    /**
     * Loads a later page of followed accounts, starting after cursor. The parsed list goes to
     * onSuccess without an error-key check, and failures carry only a message, with no code.
     */
    override fun refetchFollowing(
        id: String,
        cursor: String?,
        onSuccess: (ArrayList<User>) -> Unit,
        onFailure: (String) -> Unit
    ) {

        if(NetworkUtil.isConnected()){

            // cursor is nullable and is passed to ParamCheck along with the ids, so a missing
            // cursor ends the call with "Missing Params".
            if(ParamCheck.canMakeCall(id,cursor,brand_id,portal_id,zuid)){

                // Credentials are requested before the cursor is tested. For an end-of-pages
                // cursor nothing is sent and neither callback runs, so the caller gets no signal.
                IAMUtil.makeApiCall(ctx,TAG,"refetchFollowing",{ token: String, userAgent: String, appVersion: String ->

                    // "0" and "-1" mark the end of the pages
                    if(cursor != "0" && cursor != "-1") {

                        // cursor is appended as after=, for example after=1590 added to the same
                        // query that fetchFollowing builds.
                        var url:String =  base_domain+"/directapi/twitter/"+id+"/following?"+"prcode=ZR"+"&zuid="+zuid+"&portal_id="+portal_id+"&brand_id="+brand_id+"&after="+cursor

                        val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION,APIHeaders.OAUTHTOKEN+" "+token)
                            .addHeader(APIHeaders.USER_AGENT,userAgent)
                            .addHeader(APIHeaders.APP_VERSION,appVersion)
                            .build()

                        MLog.e("LINK INFO URL",request.url.toString())

                        client.newCall(request).enqueue(object : Callback{
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }
                            override fun onResponse(call: Call, response: Response) {

                                try {

                                    var followingResponse = response.body?.string()
                                    MLog.e("TWITTER FOLLOWING",followingResponse)
                                    // Any JSON object, including one that carries an error, goes
                                    // straight to the parser; only a thrown exception turns into
                                    // onFailure.
                                    onSuccess.invoke(TwitterParsers.getTwitterUsers(JSONObject(followingResponse),twitterFollowingPresenter))

                                }
                                catch (ex:Exception){
                                    onFailure.invoke(ex.toString())
                                }
                            }
                        })
                    }
                },
                    { onFailure.invoke("Invalid Token") })
            }
            else {
                onFailure.invoke("Missing Params")
            }
        }
        else{
            onFailure.invoke("No Internet Available")
        }
    }
}
