/*
 * Loads and deletes monitor columns for the current brand through authenticated HTTP calls, and
 * reports each outcome through the caller's success and failure callbacks. Both operations first
 * check connectivity and the session ids, then ask IAMUtil for a token, user agent and app
 * version, and only then build an OkHttp request and enqueue it. Responses arrive on OkHttp's
 * background callback thread, so the callbacks run there, not on the caller's thread. Loaded
 * columns are written to the local monitor database before success is reported, so the stored list
 * is already updated when onSuccess runs.
 */
package com.zoho.zohosocial.monitor.monitorcards.model.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorcards.presenter.MonitorCardsPresenterImpl

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * The brand, portal and user ids and the base domain are read once when the interactor is built,
 * so a later change in the session is not seen by calls on this instance.
 */
class MonitorCardsInteractorImpl(var presenter : MonitorCardsPresenterImpl) : MonitorCardsInteractor{
    val tag = "MonitorCardsInteractorImpl"
    val ctx = presenter.contract.getMyContext()
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid : String = SessionManager(ctx).currentZuid
    val client = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    /**
     * Reports failure as a string, checked in this order: no connectivity, missing parameters, no
     * token, transport error, then a bad or unusable response body.
     */
    override fun loadColumns(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if(NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                // The first lambda gets the token, user agent and version and sends the request,
                // while the second lambda reports "Invalid Token".
                IAMUtil.makeApiCall(ctx, tag, "loadColumns", { _token, _userAgent, _version ->
                    val request = Request.Builder()
                        .url("$base_domain/brands/$brand_id/monitor?prcode=ZR&zuid=$zuid&portal_id=$portal_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + _token)
                        .addHeader(APIHeaders.USER_AGENT, _userAgent)
                        .addHeader(APIHeaders.APP_VERSION, _version)
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // OkHttp lets a response body be read only once, so the text is
                                // kept in respStr and reused for logging and parsing.
                                var respStr = response.body?.string()
                                MLog.e("COLUMN LIST",respStr.toString())
                                val list = ArrayList<MonitorCardsModel>()
                                // A missing or empty body counts as failure. The HTTP status is
                                // not checked here, so any body that has a "data" array is parsed,
                                // and one without it fails.
                                if(respStr != null && respStr!!.length > 0){
                                    val obj = JSONObject(respStr)
                                    if(obj.has("data")){
                                        val entries = obj.getJSONArray("data")
                                        // Each element is cast to JSONObject, and a non-object
                                        // element throws ClassCastException, which the catch below
                                        // turns into a failure for the whole load.
                                        for(i in 0 until entries.length()){
                                            val item = MonitorCardsModel()
                                            val point = entries[i] as JSONObject
                                            // Each field is copied only when its key is present,
                                            // so absent keys leave the model's default values in
                                            // place.
                                            if(point.has("canDelete")) item.canDelete = point.getString("canDelete")
                                            if(point.has("createdBy")) item.createdBy = point.getString("createdBy")
                                            if(point.has("creatorId")) item.creatorId = point.getString("creatorId")
                                            if(point.has("id")) item.id = point.getString("id")
                                            if(point.has("keyword")) item.keyword = point.getString("keyword")
                                            if(point.has("network")) item.network = point.getString("network")
                                            if(point.has("type")) item.type = point.getString("type")
                                            if(point.has("column_id")) item.columnId = point.getString("column_id")
                                            if(point.has("column_name")) item.columnName = point.getString("column_name")
                                            // Entries whose network is still empty are left out,
                                            // so three entries with one blank network store two
                                            // columns.
                                            if(item.network.isNotEmpty())list.add(item)
                                        }
                                        val dbObj = MonitorDbManipulation(ctx)
                                        // The stored list is replaced even when the "data" array
                                        // is empty, and success is reported only after the update
                                        // returns.
                                        dbObj.updateMonitorColumnDb(list)
                                        onSuccess()
                                    }else{
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                }else{
                                    onFailure.invoke("Something went wrong!!!")
                                }
                            }catch(ex : Exception){
                                // Any exception from parsing or the database update is reported as
                                // failure with the exception's text, and onSuccess is not called.
                                onFailure.invoke(ex.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })

            }else{
                onFailure.invoke("Missing Params")
            }
        }else{
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Sends a DELETE request with the column id in the path, and does not change the local monitor
     * database.
     */
    override fun deleteColumn(column: MonitorCardsModel, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if(NetworkUtil.isConnected()) {
            // The column id goes through the same parameter check as the session ids before any
            // request is built.
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, column.id)) {
                IAMUtil.makeApiCall(ctx, tag, "deleteColumn", { _token, _userAgent, _version ->
                    val request = Request.Builder()
                        .url("$base_domain/brands/$brand_id/monitor/" + column.id + "?prcode=ZR&zuid=$zuid&portal_id=$portal_id")
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + _token)
                        .addHeader(APIHeaders.USER_AGENT, _userAgent)
                        .addHeader(APIHeaders.APP_VERSION, _version)
                        .delete()
                        .build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                var respStr = response.body?.string()
                                MLog.e("DELETE COLUMN", respStr.toString())
                                // Success needs a successful status and a non-empty body that
                                // parses as a JSON object, whatever the body contains.
                                if (response.isSuccessful && respStr != null && respStr!!.length > 0) {
                                    // Throws if the body is not a JSON object
                                    JSONObject(respStr)
                                    onSuccess()
                                } else {
                                    onFailure.invoke("Something went wrong!!!")
                                }
                            } catch (ex: Exception) {
                                // A body that is not a JSON object ends up here, even when the
                                // status was successful.
                                onFailure.invoke(ex.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            }else{
                onFailure.invoke("Missing Params")
            }
        }else{
            onFailure.invoke("No Internet Available")
        }
    }

}
