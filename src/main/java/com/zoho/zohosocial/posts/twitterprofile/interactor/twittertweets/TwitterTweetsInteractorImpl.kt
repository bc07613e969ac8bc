/*
 * Fetches a Twitter account's user timeline from the backend's direct API and turns it into view
 * models for the profile presenter. Session values and the HTTP client are captured once at
 * construction from the presenter's view context. Each call checks connectivity, then parameters,
 * then gets a token through IAMUtil before building and enqueuing an OkHttp request, and each
 * failure along that chain ends in the caller's onFailure. loadTweets fetches the first page and
 * reports an error code, while reloadTweets fetches the page after a cursor and drops its first,
 * repeated item.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twittertweets

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twittertweets.TwitterTweetsPresenterImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class TwitterTweetsInteractorImpl(twitterTweetsPresenter: TwitterTweetsPresenterImpl) : TwitterTweetsInteractor {

    var twitterTweetsPresenter = twitterTweetsPresenter
    val TAG = "TwitterTweetsInteractorImpl"
    /**
     * The presenter's view must already be attached when this interactor is built, since the
     * context is taken from it here.
     */
    val ctx : Context = twitterTweetsPresenter.view.getMyContext()
    /**
     * Brand, portal and zuid are read once here, so a session switch after construction is not
     * seen by later calls on this instance.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client : OkHttpClient = ApiCalls().getMyClient()
    val base_domain = Build(ctx).baseDomain

    override fun loadTweets(
        id : String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // Checks run in order: connectivity, then parameters, then token. Only the first failing
        // check is reported, and these early failures reach onFailure synchronously on the
        // caller's thread.
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)) {

                // The first lambda receives the token, user agent and app version used to build
                // the request; the second lambda reports a token failure as "Invalid Token".
                IAMUtil.makeApiCall(ctx, TAG, "loadTweets", { token, user_agent, version ->
                    val request = Request.Builder()
                        .url(base_domain + "/directapi/twitter/" + id + "/usertimeline?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT ,user_agent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .build();

                    MLog.e("LINK INFO URL", "" + request.url.toString())

                    // enqueue runs the request asynchronously, so onSuccess and onFailure called
                    // from this callback run on an OkHttp worker thread, not on the caller's
                    // thread; UI updates have to be posted back.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // A missing body gives null, which is handed to the parser unchanged;
                            // any exception the parser throws becomes a GENERAL_ERROR failure.
                            val result = response.body?.string()
                            MLog.e("info", result.toString())
                            try {
                                val twitterPostList =
                                    TwitterParsers.getTwitterPost(result, twitterTweetsPresenter)
                                onSuccess(twitterPostList)
                            } catch (e: Exception) {
                                onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                            }
                        }
                    })
                }, {
                    onFailure("Invalid Token",NetworkConstants.GENERAL_ERROR)
                })
            }
            else{
                onFailure("Missing Params",NetworkConstants.GENERAL_ERROR)
            }
        }
        else{
            // NO_INTERNET is the only code here that differs from GENERAL_ERROR, so the caller can
            // tell being offline apart from every other failure.
            onFailure("No Internet Available",NetworkConstants.NO_INTERNET)
        }
    }


    /**
     * Follows the same chain as loadTweets, but the URL adds the cursor as the after parameter,
     * and failures pass only a message with no code.
     */
    override fun reloadTweets(
        id : String,
        cursor : String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(id,brand_id,portal_id,zuid)) {

                IAMUtil.makeApiCall(ctx, TAG, "reloadTweets", { token, user_agent, version ->
                    val request = Request.Builder()
                        .url(base_domain + "/directapi/twitter/" + id + "/usertimeline?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&after=" + cursor)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT ,user_agent)
                        .addHeader(APIHeaders.APP_VERSION,version)
                        .build();

                    MLog.e("LINK INFO URL", "" + request.url.toString())

                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val result = response.body?.string()
                            MLog.e("info", result.toString())
                            try {
                                val twitterPostList =
                                    TwitterParsers.getTwitterPost(result, twitterTweetsPresenter)
                                // The first item repeats the tweet at the cursor
                                if(twitterPostList.isNotEmpty()) {
                                    // Example: a parsed page of 20 items reaches onSuccess as 19.
                                    // An empty page is passed on as empty instead of failing on
                                    // removeAt.
                                    twitterPostList.removeAt(0)
                                }
                                onSuccess(twitterPostList)
                            } catch (e: Exception) {
                                // Exceptions from both parsing and the removal above end up here.
                                onFailure(e.toString())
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
