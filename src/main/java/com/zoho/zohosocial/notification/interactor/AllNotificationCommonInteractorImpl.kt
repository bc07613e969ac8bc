/*
 * Marks notifications as read by building an update URL from a two-entry parameter map and running
 * it through ApiUtil. The callbacks only log the response or error, and markAsRead returns
 * nothing, so callers cannot tell whether the update succeeded.
 */
package com.zoho.zohosocial.notification.interactor

import android.content.Context

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants

class AllNotificationCommonInteractorImpl(var ctx: Context) : AllNotificationsCommonInteractor {
    override fun markAsRead(postid: String, notificationid: String) {
        // URLConstants turns these keys into the request URL, so renaming a key changes what the
        // server receives.
        val postParams = hashMapOf(
                "notification_ids" to postid,
                "column_names" to notificationid
        )

        var totalUrl: String = URLConstants(ctx).putNotificationMarkAsRead(postParams)
        MLog.v("COMMON NOTIFICATION","NOTIFICATION MARK_AS_READ URL ==>  "+totalUrl)
        val apiUtil: ApiUtil = ApiUtil()
        // Neither callback passes the result onward.
        apiUtil.executeSync(ctx, ApiUtil.Action.UPDATE, totalUrl, null, null, object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                MLog.v("COMMON NOTIFICATION","MARK_AS_READ update response " + response)
            }

            override fun onFailure(message: String, type: String) {
                MLog.v("COMMON NOTIFICATION","MARK_AS_READ update error " + message + " " + type)
            }
        })
    }
}
