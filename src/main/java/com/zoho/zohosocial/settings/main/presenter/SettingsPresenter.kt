/*
 * Lists the settings actions a view can request, matching the interactor's operations but without
 * callbacks.
 */
package com.zoho.zohosocial.settings.main.presenter

interface SettingsPresenter {
    fun getNotificationsData()
    fun getDNDStatus()
    fun savePostNotificationData()
    fun saveDNDData()
    fun unregisterNotifications(zuid: String, portalId: String, brandId: String)
    fun getLinkShortener()
}
