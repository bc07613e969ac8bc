/*
 * Runs keyword searches for Facebook pages, Twitter users and Instagram users against the server's
 * directapi search endpoints and turns the JSON replies into model lists for the presenter. Each
 * public method checks the keyword and session ids, then gets a token, user agent and app version
 * through IAMUtil.makeApiCall. With those it builds a GET request and enqueues it on the shared
 * OkHttp client. The response body is read once and handed to a private parser that maps each
 * element of the "data" array to a model object. The list or an error message then goes back
 * through the caller's lambdas. Context and session ids are read once, when the object is built.
 */
package com.zoho.zohosocial.monitor.monitorsearch.model.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.InUsers
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers
import com.zoho.zohosocial.monitor.monitorsearch.presenter.MonitorSearchPresenterImpl

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * The presenter's view must already be set when this is constructed, because the context is taken
 * from monitorSearchPresenter.view.myContext during initialisation.
 */
class MonitorSearchInteractorImpl(monitorSearchPresenter: MonitorSearchPresenterImpl) : MonitorSearchInteractor {

    val tag = "MonitorSearchInteractorImpl"

    var ctx: Context = monitorSearchPresenter.view.myContext

    /**
     * Each id is read into a val once, so it stays fixed for the life of this object; a later
     * session change is only seen by a newly built interactor.
     */
    val zuid = SessionManager(ctx).currentZuid
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId

    /**
     * All three searches share this one client.
     */
    val client: OkHttpClient = ApiCalls().myClient

    /**
     * Failures are checked in order: no network first, then invalid parameters, then token
     * failure, and only after that the HTTP result. Each failure reports a message together with
     * an illustration.
     */
    override fun getFbPages(keyword: String, onSuccess: (ArrayList<FbPages>) -> Unit, onFailure: (String, IllustrationModel) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(keyword, brand_id, portal_id, zuid)) {

                // The first lambda gets token, userAgent and version and builds the request; the
                // second runs when no token can be obtained. The keyword is URL-encoded as UTF-8,
                // so "a b&c" becomes "a+b%26c", while the ids are concatenated as they are;
                // searchtype=page selects page results.
                IAMUtil.makeApiCall(ctx, tag, "getFbPages", { token, userAgent, version ->
                    val URL =
                        Build(ctx).baseDomain + "/directapi/facebook/search?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&searchkey=" + URLEncoder.encode(keyword, "UTF-8") + "&searchtype=page"

                    // The Authorization value is the OAUTHTOKEN constant, one space, then the
                    // token.
                    val request: Request = Request.Builder().url(URL).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent).addHeader(APIHeaders.APP_VERSION, version).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once; both callbacks run later on an OkHttp worker
                    // thread, not the main thread, so the lambdas passed in are invoked from that
                    // thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // A transport failure reports the exception's toString text, with an
                            // illustration looked up by an empty key and 0.
                            onFailure.invoke(e.toString(), ErrorUtil.getIllustrator(ctx, "", 0))
                        }

                        override fun onResponse(call: Call, response: Response) {


                            // string() consumes the body, so it is kept in bodyresponse and reused
                            // below for the error check instead of being read a second time.
                            val bodyresponse = response.body?.string()
                            MLog.e("M-FB PAGE SEARCH", bodyresponse)

                            // The try is used as an expression: a JSONException reports the
                            // default error, and the return ends onResponse before the list is
                            // used.
                            val fbPageList = try {
                                getFbPagesFromJSON(bodyresponse)
                            } catch (e: JSONException) {
                                onFailure.invoke("Uh oh! Your request could not be completed.", ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR"))
                                return
                            }

                            // A non-empty list counts as success; an empty list means either no
                            // "data" array or an empty one, so the body is then checked for an
                            // error object.
                            if (fbPageList.size > 0) {
                                onSuccess(fbPageList)
                            } else {

                                if (bodyresponse == null || bodyresponse.isEmpty()) {
                                    return
                                }
                                // The same text was already parsed by the parser without an
                                // exception, so this parse does not throw.
                                val ERROR = JSONObject(bodyresponse)
                                if (ERROR.has("error")) {
                                    // ErrorUtil builds the message from the "error" object, and
                                    // the illustration is chosen with the FACEBOOK_PAGE network
                                    // type.
                                    val errorUtil = ErrorUtil.init(ERROR.getJSONObject("error"))
                                    onFailure.invoke(errorUtil.getMessage(), errorUtil.getIllustrator(ctx, "", NetworkObject.FACEBOOK_PAGE))
                                } else {
                                    // For example {"data":[]} has no "error" key, so it ends here
                                    // with the no-pages illustration.
                                    onFailure.invoke("Uh oh! Your request could not be completed.", Illustrations(ctx).NO_PAGES_MONITOR_FB_PAGE_SEARCH)
                                }

                            }
                        }

                    })
                }, {
                    onFailure.invoke("Uh oh! We couldn't process your request. Please try again later.", ErrorUtil.getIllustrator(ctx, "UNAUTHORIZED_ERROR"))
                })


            } else {
                onFailure.invoke("Uh oh! Your request could not be completed.", ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")

                )
            }
        } else {
            onFailure.invoke("No Internet Available", ErrorUtil.getIllustrator(ctx, "NO_INTERNET_ERROR"))
        }

    }

    /**
     * A null or empty string, or JSON without "data", yields an empty list; malformed JSON throws
     * JSONException to the caller. Fields missing from an element keep the FbPages defaults. For
     * example {"data":[{"id":"1","name":"A"}]} gives one page with id "1" and name "A", and
     * is_verified is left unset.
     */
    private fun getFbPagesFromJSON(jsonData: String?): ArrayList<FbPages> {

        val fbPages = ArrayList<FbPages>()

        if (jsonData == null || jsonData.isEmpty()) {
            return fbPages
        }


        val jsonObject = JSONObject(jsonData)
        if (jsonObject.has("data")) {
            val data = jsonObject.getJSONArray("data")
            val dataLength = data.length()
            for (i in 0 until dataLength) {
                val pages = FbPages()
                val info = data.get(i) as JSONObject

                if (info.has("id")) {
                    val id = info.getString("id")
                    pages.id = id
                }
                if (info.has("name")) {
                    val name = info.getString("name")
                    pages.name = name
                }
                if (info.has("verification_status")) {
                    // verification_status is stored as text in is_verified, not converted to a
                    // boolean.
                    val verified = info.getString("verification_status")
                    pages.is_verified = verified
                }

                fbPages.add(pages)
            }
        }

        return fbPages
    }

    /**
     * Same flow as getFbPages, except for how an error object in the reply is turned into a
     * message.
     */
    override fun getTwUsers(keyword: String, onSuccess: (ArrayList<TwUsers>) -> Unit, onFailure: (String, IllustrationModel) -> Unit) {

        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(keyword, brand_id, portal_id, zuid)) {

                // Same URL shape as the page search, but on the twitter path with searchtype=user.
                IAMUtil.makeApiCall(ctx, tag, "getTwUsers", { token, userAgent, version ->

                    val URL =
                        Build(ctx).baseDomain + "/directapi/twitter/search?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&searchkey=" + URLEncoder.encode(keyword, "UTF-8") + "&searchtype=user"


                    val request: Request = Request.Builder().url(URL).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent).addHeader(APIHeaders.APP_VERSION, version).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString(), ErrorUtil.getIllustrator(ctx, "", 0))
                        }

                        override fun onResponse(call: Call, response: Response) {


                            val bodyresponse = response.body?.string()
                            MLog.e("M-TW USER SEARCH", bodyresponse)


                            // A JSONException reports the default error and stops here, as in the
                            // page search.
                            val twUsersList = try {
                                getTwUsersResultsFromJSON(bodyresponse)
                            } catch (e: JSONException) {
                                onFailure.invoke("Uh oh! Your request could not be completed.", ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR"))
                                return
                            }

                            if (twUsersList.size > 0) {
                                onSuccess(twUsersList)
                            } else {

                                if (bodyresponse == null || bodyresponse.isEmpty()) {
                                    return
                                }
                                val ERROR = JSONObject(bodyresponse)
                                if (ERROR.has("error")) {
                                    val errorJsonObject = ERROR.getJSONObject("error")
                                    // optInt falls back to -1, so an error with no numeric code
                                    // goes to the ErrorUtil branch.
                                    val code = errorJsonObject.optInt("code", -1)
                                    // Codes 47 and 50 show the no-user illustration instead of the
                                    // server's message; for example {"error":{"code":50}} ends
                                    // here, while {"error":{"code":1}} goes to ErrorUtil.
                                    if (code == 47 || code == 50) {
                                        onFailure.invoke("Uh oh! Your request could not be completed.", Illustrations(ctx).NO_POST_MONITOR_TW_NO_USER
                                        )
                                    } else {

                                        val errorUtil = ErrorUtil.init(errorJsonObject)
                                        onFailure.invoke(errorUtil.getMessage(), errorUtil.getIllustrator(ctx, "", NetworkObject.TWITTER_USER))
                                    }

                                } else {
                                    // No users and no "error" key gives the same no-user
                                    // illustration as codes 47 and 50.
                                    onFailure.invoke("Uh oh! Your request could not be completed.", Illustrations(ctx).NO_POST_MONITOR_TW_NO_USER
                                    )
                                }

                            }
                        }

                    })
                }, {
                    onFailure.invoke("Uh oh! We couldn't process your request. Please try again later.", ErrorUtil.getIllustrator(ctx, "UNAUTHORIZED_ERROR"))
                })


            } else {
                onFailure.invoke("Uh oh! Your request could not be completed.", ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")

                )
            }
        } else {
            onFailure.invoke("No Internet Available", ErrorUtil.getIllustrator(ctx, "NO_INTERNET_ERROR"))
        }

    }


    /**
     * Each element of "data" becomes one TwUsers, whose fields are set only for keys that are
     * present. getString turns non-string JSON values into text, so a followers_count of 1200 is
     * stored as "1200" and a boolean verified as "true" or "false".
     */
    private fun getTwUsersResultsFromJSON(jsonData: String?): ArrayList<TwUsers> {

        val twUsersList = ArrayList<TwUsers>()

        if (jsonData == null || jsonData.isEmpty()) {
            return twUsersList
        }
        val jsonObject = JSONObject(jsonData)
        if (jsonObject.has("data")) {

            val data = jsonObject.getJSONArray("data")
            val dataLength = data.length()
            for (i in 0 until dataLength) {
                val info = data.get(i) as JSONObject
                val twUser = TwUsers()
                if (info.has("id")) {
                    val id = info.getString("id")
                    twUser.id = id
                }
                if (info.has("name")) {
                    val name = info.getString("name")
                    twUser.name = name
                }
                if (info.has("followers_count")) {
                    val followers_count = info.getString("followers_count")
                    twUser.followers_count = followers_count
                }
                if (info.has("profile_image_url_https")) {
                    val picture = info.getString("profile_image_url_https")
                    // The HTTPS image URL is the one stored as the picture.
                    twUser.picture = picture
                }
                if (info.has("verified")) {
                    val verified = info.getString("verified")
                    twUser.verified = verified
                }
                twUsersList.add(twUser)
            }
        }

        return twUsersList
    }

    /**
     * Unlike the other two searches, onFailure here takes only a message, and there is no
     * connectivity check before the token request.
     */
    override fun getInUsers(keyword: String, onSuccess: (ArrayList<InUsers>) -> Unit, onFailure: (String) -> Unit) {
        if (ParamCheck.canMakeCall(keyword, brand_id, portal_id, zuid)) {

            // Same URL shape as the Twitter user search, but on the instagram path.
            IAMUtil.makeApiCall(ctx, tag, "getInUsers", { token, userAgent, version ->
                val URL =
                    Build(ctx).baseDomain + "/directapi/instagram/search?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&searchkey=" + URLEncoder.encode(keyword, "UTF-8") + "&searchtype=user"


                val request: Request = Request.Builder().url(URL).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent).addHeader(APIHeaders.APP_VERSION, version).build()
                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // A transport failure passes only the exception's toString text.
                        onFailure(e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {


                        val bodyresponse = response.body?.string()
                        MLog.e("M-IN USER SEARCH", bodyresponse)


                        // An error body or an empty body parses to an empty list, and it still
                        // goes to onSuccess. onFailure covers transport and token failures and
                        // bodies that are not JSON.
                        val inUsersList = try {
                            getInUsersResultsFromJSON(bodyresponse)
                        } catch (e: JSONException) {
                            onFailure("Uh oh! Your request could not be completed.")
                            return
                        }
                        onSuccess(inUsersList)

                    }

                })

            }, {
                // A token failure reports the fixed text "Invalid Token".
                onFailure.invoke("Invalid Token")
            })

        }

    }


    /**
     * Maps each element of "data" to an InUsers, setting id, full_name, username and
     * profile_picture only when present. A null or empty string, or JSON without "data", gives an
     * empty list, and malformed JSON throws JSONException to onResponse.
     */
    private fun getInUsersResultsFromJSON(jsonData: String?): ArrayList<InUsers> {

        val inUsersList = ArrayList<InUsers>()

        if (jsonData == null || jsonData.isEmpty()) {
            return inUsersList
        }
        val jsonObject = JSONObject(jsonData)
        if (jsonObject.has("data")) {

            val data = jsonObject.getJSONArray("data")
            val dataLength = data.length()
            for (i in 0 until dataLength) {
                val info = data.get(i) as JSONObject
                val inUser = InUsers()
                if (info.has("id")) {
                    val id = info.getString("id")
                    inUser.id = id
                }
                if (info.has("full_name")) {
                    val full_name = info.getString("full_name")
                    inUser.full_name = full_name
                }
                if (info.has("username")) {
                    val username = info.getString("username")
                    inUser.username = username
                }
                if (info.has("profile_picture")) {
                    val profile_picture = info.getString("profile_picture")
                    inUser.profile_picture = profile_picture
                }
                inUsersList.add(inUser)
            }
        }

        return inUsersList
    }

}
