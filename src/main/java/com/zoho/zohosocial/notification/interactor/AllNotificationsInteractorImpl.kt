/*
 * Both methods start from presenter.context. fetchNotifications builds a Session from
 * SessionManager and Build, then hands the fetch to NotificationsInteractorImpl. markAsRead builds
 * a URL with URLConstants and sends it through ApiUtil. A null context ends fetchNotifications
 * with a GENERAL_ERROR failure, but markAsRead just returns and reports nothing.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.notification.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel

/**
 * Loads the notification list for the current session and marks single notifications read.
 */
class AllNotificationsInteractorImpl(var presenter: AllNotificationsPresenterImpl) : AllNotificationsInteractor {

    val TAG = "AllNotificationsInteractorImpl"

    override fun fetchNotifications(onSuccess: (viewModelList: ArrayList<NotificationViewModel>) -> Unit, onFailure: (message: String, error: Int) -> Unit) {
        val ctx = presenter.context
        if (ctx == null) {
            onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            return
        }
        val sessionManager = SessionManager(ctx)
        // The session holds the current zuid, the portal id, the brand looked up by the current
        // brand id, and the build's base domain.
        val session = Session(sessionManager.getCurrentZuid(), sessionManager.getCurrentPortalId(),
            sessionManager.getCurrentBrand(sessionManager.getCurrentBrandId()), Build(ctx).baseDomain)
        // onSuccess and onFailure are passed on unchanged, so results and errors come straight
        // from NotificationsInteractorImpl.
        NotificationsInteractorImpl(ctx).fetchNotifications(session, onSuccess, onFailure)
    }

    /**
     * postid goes as notification_ids and notificationid as column_names; only failures come back.
     */
    override fun markAsRead(postid: String, notificationid: String, onFailure: (message: String) -> Unit) {
        val ctx = presenter.context ?: return
        val url = URLConstants(ctx).putNotificationMarkAsRead(hashMapOf("notification_ids" to postid, "column_names" to notificationid))
        ApiUtil().executeSync(ctx, ApiUtil.Action.UPDATE, url, null, null, object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                // On success the response is only logged under TAG.
                MLog.v(TAG, "markAsRead response $response")
            }

            override fun onFailure(message: String, type: String) {
                // The failure type string is dropped, so the caller receives only the message.
                onFailure.invoke(message)
            }
        })
    }
}
