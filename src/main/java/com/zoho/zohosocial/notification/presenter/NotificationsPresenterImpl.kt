/*
 * Loads notifications for the current session, sets the notification dot from their read state and
 * caches the list in the social network database. The session is built lazily from SessionManager
 * and the base domain, and fetching does nothing unless it resolves. On failure the cached list is
 * read back and, if it is non-empty, replayed through the success path.
 */
package com.zoho.zohosocial.notification.presenter

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.notification.interactor.NotificationsInteractorImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import com.zoho.zohosocial.notification.view.NotificationsContract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsPresenterImpl : NotificationsPresenter {

    private var contract: NotificationsContract? = null

    constructor(contract: NotificationsContract) : this(contract.getMyContext()) {
        this.contract = contract
    }

    var context: Context? = null
    val TAG = "NotificationsPresenterImpl"
    val interactor by lazy { return@lazy NotificationsInteractorImpl(this@NotificationsPresenterImpl) }

    /**
     * Yields null when context is null or Build has no base domain. Because the value is lazy, it
     * is fixed on first read, so later SessionManager changes are not seen.
     */
    private val session by lazy {
        (this.context)?.let { context ->
            Build(context).baseDomain?.let { domain ->
                return@lazy Session(SessionManager(context).currentZuid, SessionManager(context).currentPortalId, SessionManager(context).getCurrentBrand(SessionManager(context).currentBrandId),
                        domain)
            }
        }
        return@lazy null
    }

    constructor(context: Context?) {
        this.context = context
    }

    override fun fetchNotifications() {
        // With no session, neither callback runs.
        session?.let { interactor.fetchNotifications(it,::fetchNotificationsSuccess,::fetchNotificationsFailure) }
    }

    private fun fetchNotificationsSuccess(notifications: ArrayList<NotificationViewModel>) {

        // The dot is lit only if some item has non-null data with read_status exactly "unread".
        // For example, three items all marked "read" turn it off, and so does an empty list.
        if (notifications.isNotEmpty() && notifications.any { it.data != null && it.data?.read_status == "unread" })

            updateNotificationDot(true)
        else
            updateNotificationDot(false)
        updateDb(notifications)
    }

    private fun updateDb(list: ArrayList<NotificationViewModel>) {
        // Runs on the IO dispatcher so the caller is not blocked. The whole list is stored as Gson
        // JSON under the NOTIFICATIONS type and key "ALL", which the failure path reads back.
        CoroutineScope(context = Dispatchers.IO).launch {
            try {
                context?.let {
                    SNDbManipulation(it).insertSNData(SNData(SNPostType.NOTIFICATIONS.toString(), "ALL", Gson().toJson(list)))
                }
            }catch (e: Exception){
            }
        }
    }

    private fun fetchNotificationsFailure(error: String, @Suppress("UNUSED_PARAMETER") code: Int) {

        try {
            updateNotificationDot(false)
                // Fall back to the cached notifications
                val stringResponse = context?.let {
                    SNDbManipulation(it).getSNData(SNPostType.NOTIFICATIONS.toString(), "ALL")
                }
                val gsonHelper = Gson()
                // With no cache, stringResponse is null and parsing or the emptiness check throws;
                // the catch ends the fallback, and the error is still logged.
                val postArray: ArrayList<NotificationViewModel> =
                        gsonHelper.fromJson(stringResponse, object : TypeToken<ArrayList<NotificationViewModel>>() {}.type)
                if (postArray.isNotEmpty()) {
                    fetchNotificationsSuccess(postArray)
                }
        }catch (e: Exception){}
        MLog.e(TAG, error)
    }

    private fun updateNotificationDot(status: Boolean){
        // The dot state goes out under the key "notification_dot"; nothing is sent when context is
        // null.
        val intent  = Bundle()
        intent.putBoolean("notification_dot",status)
        context?.let {
            NotifyDataUpdate.updateNotificationDot(it, intent)
        }
    }
}
