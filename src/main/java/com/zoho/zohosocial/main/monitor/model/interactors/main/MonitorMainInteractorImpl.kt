/*
 * Loads the brand's monitor columns and the posts of one selected column from the server, and
 * reports results through success and failure callbacks. Both methods first check connectivity and
 * that the brand, portal and user ids are present. They then let IAMUtil.makeApiRequest supply a
 * request builder and send the built request asynchronously on the shared OkHttpClient.
 * fetchColumns turns the response's "data" array into MonitorCardsModel objects, saves them
 * through MonitorDbManipulation and returns them. checkColumnPostsRealTime picks an endpoint from
 * the column's network and type, then hands the raw response to that network's parser. The session
 * ids and base domain are read once when the instance is built and stay fixed for its lifetime.
 */
package com.zoho.zohosocial.main.monitor.model.interactors.main

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.main.monitor.presenter.main.MonitorMainPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.OkHttpClient

import org.json.JSONObject

class MonitorMainInteractorImpl(var presenter: MonitorMainPresenterImpl) : MonitorMainInteractor {

    val TAG: String = "MonitorMainInteractorImpl"
    /**
     * Taken from the presenter's contract at construction; every SessionManager, Build, IAMUtil
     * and database call in this class uses this context.
     */
    val ctx: Context = presenter.contract.myContext
    /**
     * Read once here and never refreshed, so a later change of brand, portal or user in
     * SessionManager is not seen by an existing instance and needs a new interactor.
     */
    val brand_id: String = SessionManager(ctx).currentBrandId
    val portal_id: String = SessionManager(ctx).currentPortalId
    val zuid: String = SessionManager(ctx).currentZuid
    /**
     * One client shared by both methods; each request is enqueued on it, so callbacks run on
     * OkHttp's background threads, not the main thread.
     */
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * Prefix of every URL built here; the request path and query are appended directly to it.
     */
    val base_domain: String = Build(ctx).baseDomain

    /**
     * Every early exit reports a fixed message: "No Internet Available" when offline, "Missing
     * Params" when an id is missing, "Invalid Token" when makeApiRequest takes its second branch.
     * Otherwise the result or failure arrives later from the OkHttp callback.
     */
    override fun fetchColumns(onSuccess: (ArrayList<MonitorCardsModel>) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id , zuid)) {
                // brand_id appears both in the path and as a query parameter, beside the fixed
                // prcode, zuid and portal_id values.
                val url = "$base_domain/brands/$brand_id/monitor?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}"
                // The first lambda receives the request builder as it; the second lambda only
                // reports the token failure and sends nothing.
                IAMUtil.makeApiRequest(ctx, TAG, "fetchColumns", url, {
                    val request = it.build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : okhttp3.Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Network-level errors such as timeouts or refused connections are
                            // passed on as the exception's text.
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: okhttp3.Response) {
                            try {
                                // The body can be read only once, so it is kept in rep. A null or
                                // empty body skips parsing and falls through to the generic
                                // failure below.
                                val rep = response.body?.string()
                                MLog.e("info", rep.toString())
                                var sQueriesList: ArrayList<MonitorCardsModel> = arrayListOf()
                                if(rep != null && rep.isNotEmpty()){
                                    val jsonObject = JSONObject(rep)
                                    if(jsonObject.has("data")){
                                        val jsonArray = jsonObject.getJSONArray("data")
                                        for (i in 0 until jsonArray.length()) {
                                            val sQueriesEach = MonitorCardsModel()
                                            // Each element is cast to JSONObject; a non-object
                                            // entry throws, and the catch below fails the whole
                                            // fetch instead of skipping that entry.
                                            val each = jsonArray.get(i) as JSONObject
                                            // Every field is copied only when its key exists, so a
                                            // missing key leaves the model's default value.
                                            // getString also turns non-string values into text,
                                            // for example a boolean true becomes "true".
                                            if (each.has("canDelete")) {
                                                sQueriesEach.canDelete = each.getString("canDelete")
                                            }
                                            if (each.has("createdBy")) {
                                                sQueriesEach.createdBy = each.getString("createdBy")
                                            }
                                            if (each.has("creatorId")) {
                                                sQueriesEach.creatorId = each.getString("creatorId")
                                            }
                                            if (each.has("id")) {
                                                sQueriesEach.id = each.getString("id")
                                            }
                                            if (each.has("keyword")) {
                                                sQueriesEach.keyword = each.getString("keyword")
                                            }
                                            if (each.has("network")) {
                                                sQueriesEach.network = each.getString("network")
                                            }
                                            if (each.has("type")) {
                                                sQueriesEach.type = each.getString("type")
                                            }
                                            if (each.has("column_id")) {
                                                sQueriesEach.columnId = each.getString("column_id")
                                            }
                                            if (each.has("column_name")) {
                                                sQueriesEach.columnName = each.getString("column_name")
                                            }
                                            // Columns without a network are skipped
                                            if (sQueriesEach.network.isNotEmpty()) {
                                                sQueriesList.add(sQueriesEach)
                                            }
                                        }
                                        // Only the filtered list is stored, and it is stored
                                        // before onSuccess runs. Example: three entries, one with
                                        // no network, means two columns are saved and returned. If
                                        // the database update throws, the catch reports a failure
                                        // and onSuccess is not called.
                                        MonitorDbManipulation(ctx).updateMonitorColumnDb(sQueriesList)
                                        onSuccess(sQueriesList)
                                    }
                                    else{
                                        // A well-formed JSON body without a "data" key counts as a
                                        // failure, not as an empty column list.
                                        onFailure("Something went wrong!!!")
                                    }
                                }
                                else{
                                    onFailure("Something went wrong!!!")
                                }
                            } catch (e: Exception) {
                                // Also catches malformed JSON from the JSONObject constructor, so
                                // a bad body ends in onFailure and not in a crash on the callback
                                // thread.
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

    // Builds the feed URL for the column's network and type, then fetches and parses its posts
    override fun checkColumnPostsRealTime(selectedMonitorColumn: MonitorCardsModel, userId: String, onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit, onFailure: (String, String) -> Unit) {
        // Every failure passes the column's network as the second argument, so the caller can tell
        // which network the message belongs to. userId is used as the account id in the path for
        // mentions, timelines, likes, lists, Facebook mentions and Google My Business.
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                // Stays empty when the network/type pair has no branch below or its parameter
                // check fails; then no request is sent and the failure is reported.
                var monitorColumnUrl: String = ""
                when (selectedMonitorColumn.network) {
                    "twitter" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.TW_KEYWORD -> {
                                // For keyword columns, columnId holds the search text. It is
                                // URL-encoded before use as searchkey, so "#a b" is sent as
                                // "%23a+b".
                                if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                        URLEncoder.encode(
                                            selectedMonitorColumn.columnId, "UTF-8"
                                        )
                                    }&searchtype=keyword"
                                }
                            }
                            MonitorTypeConstants.TW_LIST -> {
                                if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId,brand_id, portal_id, zuid)) {
                                    // Here columnId is the list id and goes into the path
                                    // unencoded, after the account given by userId.
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/${userId}/lists/${selectedMonitorColumn.columnId}/tweets?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            MonitorTypeConstants.TW_MENTIONS -> {
                                if (ParamCheck.canMakeCall(userId,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            MonitorTypeConstants.TW_TIMELINE -> {
                                if (ParamCheck.canMakeCall(userId,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/${userId}/hometimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            MonitorTypeConstants.TW_LIKES -> {
                                if (ParamCheck.canMakeCall(userId,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/${userId}/likes?prcode=ZR&zuid=${zuid}&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            MonitorTypeConstants.TW_USER -> {
                                // Each branch checks its own extra value together with the session
                                // ids; if any of them is missing, monitorColumnUrl stays empty.
                                if (ParamCheck.canMakeCall(selectedMonitorColumn.columnName,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/twitter/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                        }
                    }
                    "instagram" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.IN_HASHTAG -> {
                                // An Instagram hashtag search uses the same searchkey and
                                // searchtype=keyword form as a Twitter keyword search, with
                                // columnId URL-encoded.
                                if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId,portal_id, brand_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/instagram/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                        URLEncoder.encode(
                                            selectedMonitorColumn.columnId, "UTF-8"
                                        )
                                    }&searchtype=keyword"
                                }
                            }
                        }
                    }
                    "facebook" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.FB_PAGE_MENTIONS -> {
                                if (ParamCheck.canMakeCall(userId,brand_id, portal_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/facebook/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            "6" -> {
                                if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId,brand_id, portal_id, zuid)) {
                                    // For this Facebook type, columnId, not userId, names the
                                    // timeline that is fetched.
                                    monitorColumnUrl = "${base_domain}/directapi/facebook/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                        }
                    }
                    "googlemybusiness" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.GMB_REVIEWS -> {
                                // Both Google My Business types read from the account given by
                                // userId and differ only in the last path segment.
                                if (ParamCheck.canMakeCall(userId,portal_id, brand_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/googlemybusiness/${userId}/reviews?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                            MonitorTypeConstants.GMB_USER_QUESTIONS -> {
                                if (ParamCheck.canMakeCall(userId,portal_id, brand_id, zuid)) {
                                    monitorColumnUrl = "${base_domain}/directapi/googlemybusiness/${userId}/questions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                }
                            }
                        }
                    }
                }
                if (monitorColumnUrl.isEmpty()) {
                    onFailure("Missing Params", selectedMonitorColumn.network)
                    // Returning here means an unsupported network or type never reaches
                    // makeApiRequest, and the failure is reported at once on the caller's thread.
                    return
                }
                IAMUtil.makeApiRequest(ctx, TAG, "checkColumnPostsRealTime", monitorColumnUrl, {
                    // The coroutine on Dispatchers.IO only builds and enqueues the request; the
                    // response still arrives on OkHttp's own callback thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : okhttp3.Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString(), selectedMonitorColumn.network)
                            }

                            override fun onResponse(call: Call, response: okhttp3.Response) {
                                try {
                                    val rep = response.body?.string()
                                    // A null body is checked as "". The alert is shown only when
                                    // ApplicationSingleton.mContext is set, and parsing still goes
                                    // on afterward, so onSuccess or onFailure is still called.
                                    if (IAMUtil.checkForSessionError(rep ?: "")){
                                        ApplicationSingleton.mContext?.let { context ->
                                            NotifyDataUpdate.triggerSessionAlert(context, "Your current session has expired. Please log out and log in again.", false, "MonitorMainInteractorImpl")
                                        }
                                    }
                                    MLog.e("Rep", rep.toString())
                                    // This second branch on network matches the one that built the
                                    // URL. Each case pairs its parser with the NetworkObject
                                    // constant that is passed to onSuccess with the parsed posts.
                                    when (selectedMonitorColumn.network) {
                                        "twitter" -> {
                                            // The raw body, possibly null, goes to the parser with
                                            // the presenter. An exception thrown while parsing is
                                            // caught below and reported as a failure.
                                            val userPostData = TwitterParsers.getTwitterPost(rep, presenter)
                                            onSuccess(userPostData, NetworkObject.TWITTER_USER, selectedMonitorColumn)
                                        }
                                        "instagram" -> {
                                            val userPostData = InstagramParsers.getInstagramPosts(rep, presenter)
                                            onSuccess(userPostData, NetworkObject.INSTAGRAM_USER, selectedMonitorColumn)
                                        }
                                        "facebook" -> {
                                            // The Facebook parser also receives FACEBOOK_PAGE, the
                                            // same type that is then passed to onSuccess.
                                            val userPostData = FacebookParsers.getFacebookPost(rep, presenter, NetworkObject.FACEBOOK_PAGE)
                                            onSuccess(userPostData, NetworkObject.FACEBOOK_PAGE, selectedMonitorColumn)
                                        }
                                        "googlemybusiness" -> {
                                            val userPostData = GmbParsers.getMonitorGmbPosts(rep, presenter)
                                            onSuccess(userPostData, NetworkObject.GOOGLE_MY_BUSINESS_PAGE, selectedMonitorColumn)
                                        }
                                        else -> {
                                            onFailure("Something went wrong!!!", selectedMonitorColumn.network)
                                        }
                                    }
                                } catch (e: Exception) {
                                    onFailure(e.toString(), selectedMonitorColumn.network)
                                }
                            }
                        })
                    }
                }, {
                    // The token failure is reported with the column's network, like every other
                    // failure in this method.
                    onFailure("Invalid Token", selectedMonitorColumn.network)
                })
            }
            else{
                onFailure("Missing Params", selectedMonitorColumn.network)
            }
        }
        else{
            onFailure("No Internet Available", selectedMonitorColumn.network)
        }
    }
}
