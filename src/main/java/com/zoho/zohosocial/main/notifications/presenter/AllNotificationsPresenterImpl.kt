/*
 * Passes mark-as-read requests straight to an interactor, which is given this presenter when it is
 * created. The post id, the notification id and the failure callback are passed on unchanged, so
 * errors go straight back to the caller.
 */
package com.zoho.zohosocial.main.notifications.presenter

import com.zoho.zohosocial.main.notifications.model.interactor.AllNotificationsInteractorImpl
import com.zoho.zohosocial.main.notifications.view.AllNotificationsFragment

class AllNotificationsPresenterImpl(var contract: AllNotificationsFragment) : AllNotificationsPresenter {


    val interactor = AllNotificationsInteractorImpl(this)



    override fun markAsRead(postid: String?, notificationid: String?,onFailure: (String) -> Unit) {
        interactor.markAsRead(postid, notificationid,onFailure)
    }
}
