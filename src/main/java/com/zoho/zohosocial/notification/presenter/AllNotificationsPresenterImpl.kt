/*
 * Asks AllNotificationsInteractorImpl for notifications and routes the result. On success it sets
 * the network notification dot from whether any row is unread, stores the list as JSON under type
 * NOTIFICATIONS and key "ALL", and passes the list to the contract. On failure it reads that same
 * stored row back. contract and context are both nullable, and each view or storage step is
 * skipped when its target is null.
 */
package com.zoho.zohosocial.notification.presenter

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.notification.interactor.AllNotificationsInteractorImpl
import com.zoho.zohosocial.notification.view.AllNotificationsContract
import com.zoho.zohosocial.notification.view.NotificationViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the network notifications. With a contract the list screen is filled; with only a context
 * (the main screen) just the network notification dot and the cached copy are updated.
 */
class AllNotificationsPresenterImpl {

    var contract: AllNotificationsContract? = null
    var context: Context? = null
    val TAG = "AllNotificationsPresenterImpl"
    /**
     * Lazy, so the interactor is built on first use, after the constructors have set contract and
     * context.
     */
    val interactor by lazy { AllNotificationsInteractorImpl(this) }

    /**
     * Runs the context constructor first, so context comes from contract.getMyContext() before
     * contract itself is stored.
     */
    constructor(contract: AllNotificationsContract) : this(contract.getMyContext()) {
        this.contract = contract
    }

    constructor(context: Context?) {
        this.context = context
    }

    fun fetchNotifications() {
        interactor.fetchNotifications(::fetchNotificationsSuccess, ::fetchNotificationsFailure)
    }

    private fun fetchNotificationsSuccess(notifications: ArrayList<NotificationViewModel>) {
        // A row counts as unread only when data is non-null and read_status is exactly "unread".
        // Example: rows with "read", null data and "unread" turn the dot on; an empty list turns
        // it off.
        updateNotificationDot(notifications.any { it.data != null && it.data?.read_status == "unread" })
        // The cache write runs on its own IO coroutine and may finish after the contract has shown
        // the list.
        updateDb(notifications)
        contract?.hideShimmers()
        contract?.hideIllustration()
        contract?.fetchNotificationsSuccess(notifications)
    }

    /**
     * Falls back to the cached list; the error is shown only when there is none.
     */
    private fun fetchNotificationsFailure(error: String, code: Int) {
        MLog.e(TAG, error)
        // A null context, a database error or a Gson parse error all give null, which is treated
        // the same as an empty cache.
        val cached = try {
            context?.let {
                Gson().fromJson<ArrayList<NotificationViewModel>>(
                    SNDbManipulation(it).getSNData(SNPostType.NOTIFICATIONS.toString(), "ALL"),
                    object : TypeToken<ArrayList<NotificationViewModel>>() {}.type)
            }
        } catch (e: Exception) {
            null
        }
        // Cached rows go through the same contract success call as fresh ones; the dot and the
        // cache are left unchanged on this path.
        if (!cached.isNullOrEmpty()) {
            contract?.hideShimmers()
            contract?.hideIllustration()
            contract?.fetchNotificationsSuccess(cached)
        } else {
            contract?.fetchNotificationsFailure(error, code)
        }
    }

    fun markAsRead(postid: String?, notificationid: String?, onFailure: (String) -> Unit) {
        if (postid != null && notificationid != null) {
            // Both ids must be non-null; the interactor receives the same onFailure.
            interactor.markAsRead(postid, notificationid, onFailure)
        } else {
            onFailure("Missing Params")
        }
    }

    private fun updateDb(list: ArrayList<NotificationViewModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                context?.let {
                    // Stored with the same type and key that fetchNotificationsFailure reads back.
                    SNDbManipulation(it).insertSNData(SNData(SNPostType.NOTIFICATIONS.toString(), "ALL", Gson().toJson(list)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateNotificationDot(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("network_notification_dot", status)
        // Without a context the bundle is built but not sent.
        context?.let { NotifyDataUpdate.updateNetworkNotificationDot(it, bundle) }
    }
}
