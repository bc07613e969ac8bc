/*
 * Instagram counterpart of the all-notifications presenter. It hands the post id, the notification
 * id and the failure callback unchanged to its interactor, which is built with this presenter as
 * its owner. It adds no logic of its own.
 */
package com.zoho.zohosocial.main.notifications.presenter

import com.zoho.zohosocial.main.notifications.model.interactor.InstagramNotificationsInteractorImpl
import com.zoho.zohosocial.main.notifications.view.InstagramNotificationsContract

class InstagramNotificationsPresenterImpl(var contract: InstagramNotificationsContract) : InstagramNotificationsPresenter {

    val interactor = InstagramNotificationsInteractorImpl(this)

    override fun markAsRead(postid: String?, notificationid: String?,onFailure: (String) -> Unit) {
        interactor.markAsRead(postid, notificationid,onFailure)
    }
}
