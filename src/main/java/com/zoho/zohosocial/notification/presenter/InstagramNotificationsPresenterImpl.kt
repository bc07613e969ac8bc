/*
 * Forwards Instagram notification requests from the view contract to a lazily built interactor and
 * passes the caller's success and failure callbacks straight through. The presenter keeps no
 * notification state of its own.
 */
package com.zoho.zohosocial.notification.presenter

import com.zoho.zohosocial.notification.interactor.InstagramNotificationsInteractorImpl
import com.zoho.zohosocial.notification.view.InstagramNotificationsContract
import com.zoho.zohosocial.notification.view.NotificationViewModel

class InstagramNotificationsPresenterImpl : InstagramNotificationsPresenter {
    var contract: InstagramNotificationsContract
    /**
     * Built on first use, after the constructor has set contract, because the interactor reads the
     * context from it.
     */
    val interactor by lazy { InstagramNotificationsInteractorImpl(this@InstagramNotificationsPresenterImpl) }

    constructor(contract: InstagramNotificationsContract) {
        this.contract = contract
    }

    fun fetchNotifications(onSuccess: (ArrayList<NotificationViewModel>) -> Unit, onFailure: (String) -> Unit) {
        interactor.fetchNotifications(onSuccess, onFailure)
    }

    override fun markAsRead(postid: String?, notificationid: String?, onFailure: (error: String) -> Unit) {
        // Null ids become empty strings, so the interactor always receives non-null values;
        // failures still come back through onFailure.
        interactor.markAsRead(postid ?: "", notificationid ?: "",onFailure)
    }
}
