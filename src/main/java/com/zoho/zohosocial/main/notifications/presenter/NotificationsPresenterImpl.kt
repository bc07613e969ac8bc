/*
 * Loads notifications for the current session and keeps a local copy, so they can still be shown
 * when loading fails. fetchNotifications gives the interactor a session plus success and failure
 * method references. On success, the general and Instagram lists are saved as JSON in the local
 * database in the background and then sent to the view. On failure, the saved lists are read back
 * and, if either has entries, replayed through the success path; otherwise the error reaches the
 * view.
 */
package com.zoho.zohosocial.main.notifications.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNData
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.main.notifications.model.interactor.NotificationsInteractorImpl
import com.zoho.zohosocial.main.notifications.view.NotificationViewModel
import com.zoho.zohosocial.main.notifications.view.NotificationsContract

import org.jetbrains.anko.doAsync

class NotificationsPresenterImpl(var contract: NotificationsContract) : NotificationsPresenter {

    val TAG = "NotificationsPresenterImpl"

    val interactor: NotificationsInteractorImpl by lazy { NotificationsInteractorImpl(this) }


    /**
     * Built on first use from the current user id, portal, brand and base domain. Later changes to
     * those values are not seen by this presenter.
     */
    private val session: Session by lazy { Session(SessionManager(contract.myContext).currentZuid, SessionManager(contract.myContext).currentPortalId, SessionManager(contract.myContext).getCurrentBrand(SessionManager(contract.myContext).currentBrandId), Build(contract.myContext).baseDomain) }


    override fun fetchNotifications() {
        interactor.fetchNotifications(session, this::fetchNotificationsSuccess, this::fetchNotificationsFailure)
    }

    private fun fetchNotificationsSuccess(notificationsList: ArrayList<NotificationViewModel>, instagramNotificationsList: ArrayList<NotificationViewModel>) {
        // The database write is started before the view is updated, but it runs in the background,
        // so the view does not wait for it. When the failure path replays cached lists through
        // here, the same data is written back to the cache.
        updateDb(notificationsList,instagramNotificationsList)
        contract.fetchNotificationsSuccess(notificationsList, instagramNotificationsList)
    }


    private fun updateDb(notificationsList: ArrayList<NotificationViewModel>, instagramNotificationsList: ArrayList<NotificationViewModel>){
        doAsync {
            try {
                // The keys "ALL" and "INSTAGRAM" must match the ones read back in
                // fetchNotificationsFailure, or the fallback finds nothing.
                SNDbManipulation(contract.myContext).insertSNData(SNData(SNPostType.NOTIFICATIONS.toString(), "ALL", Gson().toJson(notificationsList)))
                SNDbManipulation(contract.myContext).insertSNData(SNData(SNPostType.NOTIFICATIONS.toString(), "INSTAGRAM", Gson().toJson(instagramNotificationsList)))
            } catch (e: Exception) {
            }
        }
    }

    // Falls back to the cached notifications when the fetch fails
    private fun fetchNotificationsFailure(error: String, isUnAuth: Int) {
        try {
            // Any exception from reading or parsing the cache falls to the catch below, which
            // reports the original fetch error instead.
            val notificationsList: ArrayList<NotificationViewModel> = Gson().fromJson(SNDbManipulation(contract.myContext).getSNData(SNPostType.NOTIFICATIONS.toString(), "ALL"), object : TypeToken<ArrayList<NotificationViewModel>>() {}.type)
            val instgramNotificationsList: ArrayList<NotificationViewModel> = Gson().fromJson(SNDbManipulation(contract.myContext).getSNData(SNPostType.NOTIFICATIONS.toString(), "INSTAGRAM"), object : TypeToken<ArrayList<NotificationViewModel>>() {}.type)
            // Either list alone is enough. For example, an empty "ALL" list with three cached
            // Instagram items is still shown as a success.
            if (notificationsList.isNotEmpty() || instgramNotificationsList.isNotEmpty()) {
                fetchNotificationsSuccess(notificationsList, instgramNotificationsList)
            } else {
                contract.fetchNotificationsFailure(error,isUnAuth)
            }
        } catch (e: Exception) {
            contract.fetchNotificationsFailure(error,isUnAuth)
        }
        // Runs on every failure path, so the error is logged even when cached data was shown.
        MLog.e(TAG, error)
    }
}
