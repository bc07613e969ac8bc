/*
 * Fetches, updates and deletes publish-reminder notifications over the network for the interface
 * declared alongside. Every method follows the same path: read the application context from
 * ApplicationSingleton, build a reminder URL from the caller's keyMap, run the request through
 * ApiUtil with a ZSCallBack, and forward the outcome to the caller's lambdas. The four methods
 * differ only in the request action and in what reaches onSuccess. The two fetches hand over a
 * list parsed by NotificationsJsonManager, while update and delete hand over the raw response
 * text. Nothing is kept between calls, since each call creates a new URLConstants and ApiUtil.
 */
package com.zoho.zohosocial.main.publishnotification.model.interactor

import android.content.Context
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel

/**
 * Has no fields, so one instance can serve repeated calls without carrying anything from one
 * request to the next.
 */
class PostReminderNotificationInteractorImpl : PublishPostReminderInteractor {

    /**
     * Loads the first page of reminders. Only keyMap shapes the request URL, and failures reach
     * onFailure as the message and type that ApiUtil reports.
     */
    override fun getNotification(
        keyMap: HashMap<String, *>, onSuccess: (ArrayList<PublishNotificationReminderViewModel>) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        // When the context is null the method returns without sending a request, and neither
        // callback runs, so a caller waiting on one of them gets no answer.
        if (mContext != null) {
            // All four methods pass their keyMap to this same URL builder. Only the action given
            // to ApiUtil tells a fetch apart from an update or a delete.
            val publishRequestUrl = URLConstants(mContext).getPublishNotificationReminder(keyMap)
            MLog.v("NOTIFICATION", "PUBLISH_NOTIFICATION_URL $publishRequestUrl")
            ApiUtil().executeSync(mContext, ApiUtil.Action.GET, publishRequestUrl,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder response $response")
                        // The raw response is turned into view models before the caller sees it.
                        onSuccess.invoke(NotificationsJsonManager.getPublishReminderNotifications(response))
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder error $message $type")
                        onFailure.invoke(message, type)
                    }
                })
        }
    }

    /**
     * Loads a further page with the same URL and GET action as getNotification. previousTimeHeader
     * plays no part in the request and goes only to the parser together with the response.
     */
    override fun getLoadMoreNotification(
        previousTimeHeader: String, keyMap: HashMap<String, *>,
        onSuccess: (ArrayList<PublishNotificationReminderViewModel>) -> Unit, onFailure: (String, String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        if (mContext != null) {
            val publishRequestUrl = URLConstants(mContext).getPublishNotificationReminder(keyMap)
            MLog.v("NOTIFICATION", "PUBLISH_NOTIFICATION_URL $publishRequestUrl")
            ApiUtil().executeSync(mContext, ApiUtil.Action.GET, publishRequestUrl,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder response $response")
                        onSuccess.invoke(
                            NotificationsJsonManager.getPublishReminderNotifications(
                                response,
                                previousTimeHeader
                            )
                        )
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder error $message $type")
                        onFailure.invoke(message, type)
                    }
                })
        }
    }

    /**
     * Sends the reminder URL built from keyMap with the UPDATE action and passes the server's
     * reply to onSuccess unparsed.
     */
    override fun updateNotification(
        keyMap: HashMap<String, *>, onSuccess: (String) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        if (mContext != null) {
            val publishRequestUrl = URLConstants(mContext).getPublishNotificationReminder(keyMap)
            MLog.v("NOTIFICATION", "PUBLISH_NOTIFICATION_UPDATE_URL $publishRequestUrl")
            ApiUtil().executeSync(mContext, ApiUtil.Action.UPDATE, publishRequestUrl,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder update response $response")
                        onSuccess.invoke(response)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder update error $message $type")
                        onFailure.invoke(message, type)
                    }
                })
        }
    }

    /**
     * Works like updateNotification but uses the DELETE action. The reply string is again passed
     * on unparsed.
     */
    override fun deleteNotification(
        keyMap: HashMap<String, *>, onSuccess: (String) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val mContext = ApplicationSingleton.mContext
        if (mContext != null) {
            val publishRequestUrl = URLConstants(mContext).getPublishNotificationReminder(keyMap)
            MLog.v("NOTIFICATION", "PUBLISH_NOTIFICATION_DELETE_URL $publishRequestUrl")
            ApiUtil().executeSync(mContext, ApiUtil.Action.DELETE, publishRequestUrl,
                callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder update response $response")
                        onSuccess.invoke(response)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("PublishPostReminder", "PublishPostReminder update error $message $type")
                        onFailure.invoke(message, type)
                    }
                })
        }
    }
}
