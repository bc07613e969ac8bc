/*
 * Reads and changes a brand's custom queue slots. loadData checks connectivity and ids, then gets
 * a token through IAMUtil.makeApiCall and passes the work to QueueSlotsRequestInvoker, with
 * QueueSlotsInvalidTokenAction for a token failure. addTimeSlots and deleteTimeSlots both go
 * through updateTimeSlots. It sends the same customqinfo URL as PUT to add or DELETE to remove,
 * and reports through one-argument callbacks from OkHttp's thread. loadData's onFailure also gets
 * an int code from NetworkConstants.
 */
package com.zoho.zohosocial.settings.queue.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.model.SlotModel
import com.zoho.zohosocial.settings.queue.presenter.QueueSettingsPresenterImpl

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * Reads, adds and deletes the brand's custom queue slots. Slots are keys of day + HHmm joined by
 * commas, e.g. "10905,20905". Brand, portal and user ids are read once here.
 */
class QueueSettingsInteractorImpl(var presenter: QueueSettingsPresenterImpl) : QueueSettingsInteractor {

    val TAG = "QueueSettingsInteractorImpl"
    /**
     * The context comes from the presenter's contract at construction, so the contract must be
     * ready before this object is created.
     */
    val ctx: Context = presenter.contract.getMyContext()
    val brand_id = SessionManager(ctx).getCurrentBrandId()
    val portal_id = SessionManager(ctx).getCurrentPortalId()
    val zuid = SessionManager(ctx).getCurrentZuid()
    val client: OkHttpClient = ApiCalls().myClient

    /**
     * The error code tells callers which case they hit: NO_INTERNET when offline, GENERAL_ERROR
     * when an id is missing.
     */
    override fun loadData(onSuccess: (ArrayList<SlotModel>) -> Unit, onFailure: (String, Int) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "loadData",
                    QueueSlotsRequestInvoker(this, onFailure, onSuccess)::invoke,
                    QueueSlotsInvalidTokenAction(onFailure)::invoke)
            } else {
                onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure.invoke("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }

    /**
     * The first argument is only the method name passed to makeApiCall as a label.
     */
    override fun addTimeSlots(timeSlots: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        updateTimeSlots("addTimeSlots", timeSlots, false, onSuccess, onFailure)
    }

    override fun deleteTimeSlots(timeSlots: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        updateTimeSlots("deleteTimeSlots", timeSlots, true, onSuccess, onFailure)
    }

    /**
     * The slots go as one comma-separated value: PUT adds them, DELETE removes them.
     */
    private fun updateTimeSlots(methodName: String, timeSlots: String, delete: Boolean, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // timeSlots is checked along with the ids, so an empty slot string never reaches the
            // server.
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, timeSlots)) {
                IAMUtil.makeApiCall(ctx, TAG, methodName, { token, userAgent, version ->
                    val url = "${Build(ctx).baseDomain}/brands/$brand_id/" +
                        "posts?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&action_type=customqinfo&slots=" +
                        URLEncoder.encode(timeSlots, "UTF-8")
                    val builder = Request.Builder().url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, version)
                    // DELETE goes without a body. PUT needs one under OkHttp, so an empty form
                    // body is sent.
                    val request = if (delete) builder.delete().build() else builder.put(FormBody.Builder().build()).build()
                    MLog.e("LINK INFO URL", url)
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val responseData = response.body?.string()
                                MLog.e("CUSTOM Q SLOTS", responseData)
                                // Only a data.status of exactly "success" counts as saved.
                                val status = JSONObject(responseData).optJSONObject("data")?.optString("status") ?: ""
                                if (status == "success") onSuccess.invoke()
                                else onFailure.invoke("Something went wrong!!!")
                            } catch (e: Exception) {
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    // Only the token failure reaches onFailure here; the request itself is never
                    // built.
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }
}
