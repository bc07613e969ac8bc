/*
 * Sends three kinds of notification requests to the server and hands the results back through the
 * caller's callbacks. Each method follows the same path: it takes the shared application context,
 * builds a URL from the key map with URLConstants, and runs it through ApiUtil. The response is
 * then turned into ManualPostData by NotificationsJsonManager, or passed on unchanged for the
 * update call. None of the methods keeps state between calls.
 */
package com.zoho.zohosocial.posts.manualpostpreview.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import java.io.File
import java.util.HashMap

/**
 * Each method does nothing, and calls neither callback, when ApplicationSingleton.mContext is
 * null.
 */
class ManualPostPreviewInteractorImpl : ManualPostPreviewInteractor {

    override fun getNotificationDetail(
        keyMap: HashMap<String, *>,
        onSuccess: (ManualPostData) -> Unit,
        onFailure: (msg: String, type: String) -> Unit
    ) {
        // The context is needed both to build the URL and to run the request, so everything
        // happens inside this block.
        ApplicationSingleton.mContext?.let { context ->
            var url = URLConstants(context).getPublishNotificationReminderDetail(keyMap)
            ApiUtil().executeSync(context, ApiUtil.Action.GET, url, callback = object: ApiUtil.ZSCallBack {
                // File responses get only the default handling of ZSCallBack and reach neither
                // caller callback.
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.e("Notification Detail", "Notification Detail Response:  $response")
                    // The response text is parsed into ManualPostData before it reaches the
                    // caller's success callback.
                    onSuccess(NotificationsJsonManager.getPublishReminderNotificationDetail(response))
                }

                // The message and type are passed on unchanged, after logging, to the caller's
                // failure callback.
                override fun onFailure(message: String, type: String) {
                    MLog.e("Notification Detail", "Notification Detail error:  $message")
                    onFailure(message,type)
                }

            })
        }
    }

    override fun updateNotification(
        keyMap: HashMap<String, *>,
        onSuccess: (id: String) -> Unit,
        onFailure: (msg: String, type: String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            var url = URLConstants(context).getPublishNotificationReminder(keyMap)
            MLog.v("NOTIFICATION", "PUBLISH_NOTIFICATION_UPDATE_URL $url")
            // The UPDATE action is used here, while the two fetch methods use GET.
            ApiUtil().executeSync(context, ApiUtil.Action.UPDATE, url, callback = object: ApiUtil.ZSCallBack {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("PublishPostReminder", "PublishPostReminder update response $response")
                    // The raw response text goes to the caller unparsed.
                    onSuccess(response)
                }

                override fun onFailure(message: String, type: String) {
                    MLog.v("PublishPostReminder", "PublishPostReminder update error $message $type")
                    onFailure(message,type)
                }

            })
        }
    }

    override fun fetchInstagramData(
        keyMap: HashMap<String, *>,
        onSuccess: (postData: ManualPostData) -> Unit,
        onFailure: (msg: String, type: String) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            var url = URLConstants(context).getInstagramNotification(keyMap)
            MLog.e("NOTIFICATION URL", url)
            ApiUtil().executeSync(context, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack{
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                }

                override fun onSuccess(response: String) {
                    MLog.v("getInstagramNotificationData", "getInstagramNotificationData  response $response")
                    // The response is parsed with getInstagramNotificationData, not the
                    // reminder-detail parser.
                    onSuccess(NotificationsJsonManager.getInstagramNotificationData(response))
                }

                override fun onFailure(message: String, type: String) {
                    MLog.v("getInstagramNotificationData", "getInstagramNotificationData  error $message $type")
                    onFailure(message,type)
                }

            })
        }
    }

}
