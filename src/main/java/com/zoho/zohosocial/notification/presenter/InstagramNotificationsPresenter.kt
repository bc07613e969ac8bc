package com.zoho.zohosocial.notification.presenter

interface InstagramNotificationsPresenter {

    /**
     * Both ids are nullable, and onFailure receives a String when marking fails.
     */
    fun markAsRead(postid: String?, notificationid: String?,onFailure: (String) -> Unit)
}
