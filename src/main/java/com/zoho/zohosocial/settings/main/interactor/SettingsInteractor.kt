/*
 * Declares the settings data operations; only the two save calls report back, either through
 * onSuccess or through onFailure with an error message.
 */
package com.zoho.zohosocial.settings.main.interactor

interface SettingsInteractor {

    fun unregisterNotifications(zuid: String, portalId: String, brandId: String)

    fun getNotificationsData()

    fun getDNDStatus()

    fun getLinkShortener()

    fun savePostNotificationData(onSuccess: () -> Unit, onFailure: (error : String) -> Unit)

    fun saveDNDData(onSuccess: () -> Unit, onFailure: (error : String) -> Unit)

}
