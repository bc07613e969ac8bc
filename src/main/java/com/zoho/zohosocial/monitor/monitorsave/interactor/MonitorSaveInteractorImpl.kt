/*
 * Fetches a brand's monitor columns and loads or pages the posts of one column, checking
 * connectivity, session parameters and (for most loads) channel status before any network call,
 * and reporting results through success and failure callbacks. fetchColumns builds its OkHttp
 * request inline, parses the JSON "data" array into column models and writes them to the local
 * monitor database before returning them. saveMonitorColumn, loadMonitorColumn and
 * reloadMonitorColumn pass separate request objects to IAMUtil.makeApiCall, together with an
 * invalid-token handler. The V2 loaders skip that token step and call ApiUtil against a mentions
 * URL for the LinkedIn page network, parsing replies with LinkedinParsers. Most methods share the
 * brand, portal and user ids captured when the interactor is constructed.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * The presenter's contract must already supply a context when this class is constructed, because
 * the field initialisers below read it straight away.
 */
class MonitorSaveInteractorImpl(var monitorSavePresenter: MonitorSavePresenterImpl) : MonitorSaveInteractor {

    val TAG = "MonitorSaveInteractorImpl"

    /**
     * The context and ids below are read once at construction, so a brand, portal or user switched
     * later in the session is not seen by fetchColumns, saveMonitorColumn or reloadMonitorColumn.
     */
    val ctx: Context = monitorSavePresenter.contract.getMyContext()
    val brand_id = SessionManager(ctx).getCurrentBrandId()
    val portal_id = SessionManager(ctx).getCurrentPortalId()
    val zuid = SessionManager(ctx).getCurrentZuid()
    lateinit var req: Request
    /**
     * One OkHttp client is shared by every request this interactor sends.
     */
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * Used as the URL prefix in fetchColumns only.
     */
    val base_domain = Build(ctx).baseDomain


    /**
     * Failures are checked in a fixed order: no connection gives "No Internet Available", a failed
     * parameter check gives "Missing Params", and the second lambda given to makeApiCall reports
     * "Invalid Token".
     */
    override fun fetchColumns(onSuccess: (ArrayList<MonitorCardsModel>) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                // The first lambda receives the token, user agent and app version, which become
                // the Authorization, User-Agent and app-version headers of the request.
                IAMUtil.makeApiCall(ctx, TAG, "fetchColumns", { token, agent, version ->
                    val request = Request.Builder()
                            .url("$base_domain/brands/$brand_id/monitor?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id")
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, agent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue is asynchronous, so OkHttp runs both callbacks on its own background
                    // thread and onSuccess and onFailure are invoked off the main thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // The body can be null and can only be read once, so it is kept as
                                // a string for the checks and parsing below.
                                val responseStr = response.body?.string()
                                MLog.e("info", responseStr.toString())
                                val resultArr = ArrayList<MonitorCardsModel>()
                                // A null or empty body and a reply without a "data" key both end
                                // in the same generic failure message.
                                if (responseStr != null && responseStr.length > 0) {
                                    val jsonObject = JSONObject(responseStr)
                                    if (jsonObject.has("data")) {
                                        val json_array = jsonObject.getJSONArray("data")
                                        for (i in 0 until json_array.length()) {
                                            val usersModel = MonitorCardsModel()
                                            // Each array element is cast to JSONObject; any other
                                            // element type throws, and the catch below reports it
                                            // through onFailure.
                                            val json = json_array.get(i) as JSONObject
                                            // Each field is copied only when its key is present,
                                            // so a missing key leaves the model's default value in
                                            // place.
                                            if (json.has("canDelete")) {
                                                usersModel.canDelete = json.getString("canDelete")
                                            }
                                            if (json.has("createdBy")) {
                                                usersModel.createdBy = json.getString("createdBy")
                                            }
                                            if (json.has("creatorId")) {
                                                usersModel.creatorId = json.getString("creatorId")
                                            }
                                            if (json.has("id")) {
                                                usersModel.id = json.getString("id")
                                            }
                                            if (json.has("keyword")) {
                                                usersModel.keyword = json.getString("keyword")
                                            }
                                            if (json.has("network")) {
                                                usersModel.network = json.getString("network")
                                            }
                                            if (json.has("type")) {
                                                usersModel.type = json.getString("type")
                                            }
                                            if (json.has("column_id")) {
                                                usersModel.columnId = json.getString("column_id")
                                            }
                                            if (json.has("column_name")) {
                                                usersModel.columnName = json.getString("column_name")
                                            }
                                            // Only entries whose network is non-empty after
                                            // parsing are kept; for example three entries, one
                                            // with an empty network, yield two columns.
                                            if (usersModel.network.length > 0) resultArr.add(usersModel)
                                        }
                                        // The local column table is updated before the caller is
                                        // told, so the database already matches the list that
                                        // onSuccess receives.
                                        MonitorDbManipulation(ctx).updateMonitorColumnDb(resultArr, true)
                                        onSuccess.invoke(resultArr)
                                    } else {
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } else {
                                    onFailure.invoke("Something went wrong!!!")
                                }
                            } catch (e: Exception) {
                                // Any JSON or parsing exception is passed on as its toString text
                                // rather than being thrown to OkHttp.
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }


    /**
     * Unlike the other methods, the parameter check also requires the column's network and type,
     * and a failed check reports "Something went wrong!!!" instead of "Missing Params".
     */
    override fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel, selectedUserId: String,
                                   onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, selectedMonitorColumn.network, selectedMonitorColumn.type)) {
                // The request object receives this interactor along with both callbacks;
                // SaveMonitorColumnInvalidToken receives only onFailure.
                IAMUtil.makeApiCall(ctx, TAG, "saveMonitorColumn", SaveMonitorColumnAction(selectedMonitorColumn, selectedUserId,
                        this, onFailure, onSuccess), SaveMonitorColumnInvalidToken(onFailure))
            } else {
                onFailure.invoke("Something went wrong!!!")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Failures carry a message, a NetworkConstants error code and the network value, so the
     * network is resolved first and is available to every failure branch.
     */
    override fun loadMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId: String, onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String, Int, Int) -> Unit) {
        //NETWORK
        val network = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)
        if (NetworkUtil.isConnected()) {
            //CHANNEL CHECK
            val channelStatus = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId()).get(network)?.status
            if (channelStatus == "1") {
                if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                    IAMUtil.makeApiCall(ctx, TAG, "loadMonitorColumn", MonitorColumnRequestFunction(selectedMonitorColumn, userId,
                            this, onFailure, network, onSuccess), LoadMonitorColumnInvalidToken(onFailure, network))
                } else {
                    onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR, network)
                }
            } else {
                onFailure.invoke("Reconnect Network", NetworkConstants.CHANNEL_RECONNECT, network)
            }
        } else {
            onFailure.invoke("No Internet Available", NetworkConstants.NO_INTERNET, network)
        }
    }

    /**
     * The cursor may be null and is handed unchanged to ReloadMonitorColumnRequest along with both
     * callbacks.
     */
    override fun reloadMonitorColumn(cursor: String?, selectedMonitorColumn: MonitorCardsModel, userId: String, onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "reloadMonitorColumn", ReloadMonitorColumnRequest(selectedMonitorColumn, userId,
                        this, cursor, onFailure, onSuccess), ReloadMonitorColumnInvalidToken(onFailure))
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * The channel check runs only when a connection is present; offline, execution falls through
     * to the ApiUtil call, whose NO_INTERNET_ERROR type is mapped to NO_INTERNET below.
     */
    override fun loadMonitorColumnV2(
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (String, Int, Int) -> Unit
    ) {
        // The channel map is read from the local database before the connectivity check, so it is
        // read even when the device is offline.
        val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
        //NETWORK
        val network =
            SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)
        if (NetworkUtil.isConnected()) {
            //CHANNEL CHECK
            val channelStatus =
                channelMap.get(network)
                    ?.status
            if (channelStatus == "1") {
                //do nothing, proceed with the call
            } else {
                // The return stops the request, so a disconnected channel reports
                // CHANNEL_RECONNECT and never reaches ApiUtil.
                onFailure.invoke("Something went wrong!!!", NetworkConstants.CHANNEL_RECONNECT, network)
                return
            }
        }
        // When the application context is null, no request is made and neither callback is
        // invoked, so the caller gets no reply at all.
        val mContext = ApplicationSingleton.mContext
        if (mContext != null) {
            // Despite its name this is a map of extra request headers, holding the current portal
            // id under "portal".
            val jsonObject = HashMap<String, String>()
            jsonObject["portal"] = SessionManager(mContext).getCurrentPortalId()
            // A null cursor requests the first page, and the URL always targets LINKEDIN_PAGE
            // whatever the selected column's network is.
            val mUrl = URLConstants(mContext)
                .getMentionsV2(null, NetworkObject.LINKEDIN_PAGE)
            MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 url is $mUrl")
            ApiUtil()
                .setExtraHeader(jsonObject)
                .executeSync(
                    mContext,
                    ApiUtil.Action.GET,
                    mUrl,
                    null,
                    null,
                    object : ApiUtil.ZSCallBack{
                        override fun onSuccess(response: String) {
                            MLog.v(
                                "loadMonitorColumnV2",
                                "loadMonitorColumnV2 Response is $response"
                            )
                            // The parser receives the network resolved from the column, while
                            // failures below always report LINKEDIN_PAGE.
                            val mSuccess = LinkedinParsers.getLinkedInPostsV2(
                                response,
                                monitorSavePresenter,
                                network
                            )
                            onSuccess.invoke(mSuccess)
                        }

                        override fun onFailure(message: String, type: String) {
                            MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 Error is $message")
                            // Only the exact type string "NO_INTERNET_ERROR" maps to NO_INTERNET;
                            // every other type, for example a server error, becomes GENERAL_ERROR.
                            if (type == "NO_INTERNET_ERROR") {
                                onFailure.invoke(
                                    "Something went wrong!!!",
                                    NetworkConstants.NO_INTERNET,
                                    NetworkObject.LINKEDIN_PAGE
                                )
                            } else {
                                onFailure.invoke(
                                    "Something went wrong!!!",
                                    NetworkConstants.GENERAL_ERROR,
                                    NetworkObject.LINKEDIN_PAGE
                                )
                            }
                        }

                    }
                )
        }
    }

    /**
     * Unlike loadMonitorColumnV2 there is no connectivity or channel check here, and the failure
     * callback takes only a message, so error types cannot be told apart.
     */
    override fun reloadMonitorColumnV2(
        cursor: String?,
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val network =
            SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)
        // As in loadMonitorColumnV2, a null application context means no request and no callback.
        val mContext = ApplicationSingleton.mContext
        if (mContext != null) {
            val jsonObject = HashMap<String, String>()
            jsonObject["portal"] = SessionManager(mContext).getCurrentPortalId()
            // The given cursor is passed into the mentions URL to fetch the page that follows it.
            val mUrl = URLConstants(mContext)
                .getMentionsV2(cursor, NetworkObject.LINKEDIN_PAGE)
            // The log tag and text repeat those of loadMonitorColumnV2, so only the logged URL and
            // its cursor show that a line came from a reload.
            MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 url is $mUrl")
            ApiUtil().setExtraHeader(jsonObject)
            .executeSync(
                mContext,
                ApiUtil.Action.GET,
                mUrl,
                null,
                null,
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v(
                            "loadMonitorColumnV2",
                            "loadMonitorColumnV2 Response is $response"
                        )
                        val mSuccess = LinkedinParsers.getLinkedInPostsV2(
                            response,
                            monitorSavePresenter,
                            network
                        )
                        onSuccess.invoke(mSuccess)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 Error is $message")
                        // Every failure type, including a lost connection, collapses into the same
                        // generic message.
                        onFailure.invoke(
                            "Something went wrong!!!"
                        )
                    }
                }
            )
        }
    }

}
