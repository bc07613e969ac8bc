package com.zoho.zohosocial.notification.presenter

import android.content.Context
import android.os.Bundle

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.notification.interactor.TeamNotificationsInteractorImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import com.zoho.zohosocial.notification.view.TeamNotificationsContract

/**
 * Loads team (approval) notifications. With a contract the list screen is filled; with only a
 * context (the main screen) just the team notification dot is updated.
 */
class TeamNotificationsPresenterImpl : TeamNotificationsPresenter {

    var contract: TeamNotificationsContract? = null
    var context: Context? = null
    val TAG = "TeamNotificationsPresenterImpl"

    /**
     * Cursor of the next page, set by the parser; empty when there is none.
     */
    var cursor: String? = ""

    /**
     * Every row loaded so far; the parser continues its time headers from the last one here.
     */
    var teamNotificationList = ArrayList<NotificationViewModel>()
    val interactor by lazy { TeamNotificationsInteractorImpl(this) }

    constructor(contract: TeamNotificationsContract) : this(contract.getMyContext()) {
        this.contract = contract
    }

    constructor(context: Context?) {
        this.context = context
    }

    override fun fetchNotifications() {
        teamNotificationList = ArrayList()
        cursor = ""
        interactor.reFetchNotifications("", ::fetchNotificationsSuccess, ::fetchNotificationsFailure)
    }

    private fun fetchNotificationsSuccess(notifications: ArrayList<NotificationViewModel>) {
        teamNotificationList = ArrayList(notifications)
        updateTeamNotificationDot(notifications.any { it.data?.isRead == false })
        contract?.hideShimmers()
        contract?.hideIllustration()
        contract?.fetchNotificationsSuccess(notifications)
    }

    private fun fetchNotificationsFailure(error: String, code: Int) {
        MLog.e(TAG, error)
        contract?.fetchNotificationsFailure(error, code)
    }

    override fun reFetchNotifications(cursor: String) {
        interactor.reFetchNotifications(cursor, ::reFetchNotificationsSuccess, ::reFetchNotificationsFailure)
    }

    private fun reFetchNotificationsSuccess(notifications: ArrayList<NotificationViewModel>) {
        teamNotificationList.addAll(notifications)
        contract?.reFetchNotificationsSuccess(ArrayList(teamNotificationList))
    }

    private fun reFetchNotificationsFailure(error: String, code: Int) {
        MLog.e(TAG, error)
        contract?.reFetchNotificationsFailure(error, code)
    }

    override fun markAsRead(sKey: String, fdk: String) {
        interactor.markAsRead(sKey, fdk)
    }

    private fun updateTeamNotificationDot(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("team_notification_dot", status)
        context?.let { NotifyDataUpdate.updateTeamNotificationDot(it, bundle) }
    }
}
