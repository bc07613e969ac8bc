/*
 * Callback for one request for a page of team notifications. A transport error, or any exception
 * while reading or parsing the body, goes to onFailure with GENERAL_ERROR. Otherwise the body
 * string, which may be null, is passed to NotificationsJsonManager.getTeamNotifications together
 * with onSuccess and the interactor's presenter.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.notification.view.NotificationViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Parses one page of team notifications; the parser also stores the next cursor on the presenter.
 */
internal class ReFetchNotificationsCallback(
    private val onFailure: (message: String, errorCode: Int) -> Unit,
    private val onSuccess: (notifications: ArrayList<NotificationViewModel>) -> Unit,
    private val impl: TeamNotificationsInteractorImpl
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The exception's toString (class name and message) becomes the failure message.
        onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseString = response.body?.string()
            MLog.e("TEAM NOTIFICATIONS", responseString)
            // impl.presenter is read when the response arrives, not when the request was sent,
            // because the interactor's presenter field is a var.
            NotificationsJsonManager.getTeamNotifications(responseString, onSuccess, impl.presenter)
        } catch (e: Exception) {
            onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
        }
    }
}
