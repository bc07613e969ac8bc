/*
 * Declares team notification calls: fetching, refetching from a cursor, and marking one read.
 */
package com.zoho.zohosocial.notification.presenter

interface TeamNotificationsPresenter{
    fun fetchNotifications()
    fun reFetchNotifications(cursor: String = "")
    fun markAsRead(sKey: String, fdk: String)
}
