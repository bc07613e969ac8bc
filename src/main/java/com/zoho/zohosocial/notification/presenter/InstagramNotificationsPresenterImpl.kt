package com.zoho.zohosocial.notification.presenter

import com.zoho.zohosocial.notification.interactor.InstagramNotificationsInteractorImpl
import com.zoho.zohosocial.notification.view.InstagramNotificationsContract

/**
 * Presenter that hands Instagram notification actions to its interactor.
 */
class InstagramNotificationsPresenterImpl : InstagramNotificationsPresenter {
    var contract: InstagramNotificationsContract
    /**
     * Initializers run before the constructor body, so the interactor gets this presenter before
     * contract is set.
     */
    val interactor = InstagramNotificationsInteractorImpl(this@InstagramNotificationsPresenterImpl)

    constructor(contract: InstagramNotificationsContract) {
        this.contract = contract
    }

    override fun markAsRead(postid: String?, notificationid: String?, onFailure: (error: String) -> Unit) {
        interactor.markAsRead(postid, notificationid,onFailure)
    }
}
