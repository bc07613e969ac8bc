/*
 * Reads the current brand, portal and user ids from SessionManager on each call, with no session
 * passed in. When those ids pass ParamCheck and the device is connected, it asks IAMUtil to send
 * the team-notifications request. ReFetchNotificationsRequest builds that request and
 * ReFetchInvalidTokenHandler handles a rejected token. Both methods depend on the presenter's
 * context.
 */
package com.zoho.zohosocial.notification.interactor

import android.content.Context

import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel

/**
 * Fetches team (approval) notifications page by page and marks them read.
 */
class TeamNotificationsInteractorImpl(var presenter: TeamNotificationsPresenterImpl) {

    /**
     * Caller tag for IAMUtil and the prefix of the markAsRead log lines.
     */
    val TAG = "TeamNotificationsInteractorImpl"

    /**
     * An empty cursor asks for the first page.
     */
    fun reFetchNotifications(cursor: String, onSuccess: (ArrayList<NotificationViewModel>) -> Unit, onFailure: (String, Int) -> Unit) {
        // With a null context the method returns before any check, so neither onSuccess nor
        // onFailure is ever called.
        val ctx: Context = presenter.context ?: return
        if (NetworkUtil.isConnected()) {
            val sessionManager = SessionManager(ctx)
            if (ParamCheck.canMakeCall(sessionManager.getCurrentBrandId(), sessionManager.getCurrentPortalId(), sessionManager.getCurrentZuid())) {
                // No coroutine is started here, so the connectivity and session checks run on the
                // calling thread; URLConstants turns the cursor into the page URL.
                IAMUtil.makeApiRequest(ctx, TAG, "reFetchNotifications", URLConstants(ctx).getTeamNotification(cursor),
                    ReFetchNotificationsRequest(onFailure, onSuccess, this), ReFetchInvalidTokenHandler(onFailure))
            } else {
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }

    /**
     * Fire-and-forget: the outcome is only logged.
     */
    fun markAsRead(sKey: String, fdk: String) {
        // Same silent return as reFetchNotifications when the presenter has no context.
        val ctx: Context = presenter.context ?: return
        // sKey and fdk only shape the URL; both body arguments after it are passed as null.
        ApiUtil().executeSync(ctx, ApiUtil.Action.UPDATE, URLConstants(ctx).markAsReadForTeamNotification(sKey, fdk), null, null, object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                MLog.v(TAG, "markAsRead response $response")
            }

            override fun onFailure(message: String, type: String) {
                MLog.v(TAG, "markAsRead error $message $type")
            }
        })
    }
}
