/*
 * Declares the presenter for reminder notifications, which covers fetching all or filtered items,
 * paging, marking read and deleting. Each request has a success callback and a failure callback
 * that carries a message and a type. The view model list type is shared by the filtered, load-more
 * and all callbacks.
 */
package com.zoho.zohosocial.main.publishnotification.presenter

import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel

interface PublishPostReminderAllNotificationPresenter {

  /**
   * Every parameter has a default, so callers may pass only the ones they need; readStatus falls
   * back to -1 and network to 0.
   */
  fun fetchFilteredNotificationData(offset :Int=0,notificationType:String="",readStatus:Int=-1,network:Int=0)

    fun fetchAllNotificationData(readStatus: Int=-1)
     /**
      * previousTimeHeader comes with each page request, and offset defaults to -1 when it is left
      * out.
      */
     fun loadMoreAllNotificationData( readStatus: Int=-1,offset: Int = -1,previousTimeHeader:String="")
    fun updateNotificationReadStatus(notificationIds:ArrayList<String>,readStatus: Int =-1)
    fun deleteNotifications(notificationIds:ArrayList<String>)

    fun onSuccessFiltered(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>)
    fun onFailureFiltered(message:String,type:String)
    fun onLoadMoreSuccess(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>)
    fun onLoadMoreFailure(message: String, type: String)

    fun onSuccessAll(publishReminderNotificationList: ArrayList<PublishNotificationReminderViewModel>)
    fun onFailureAll(message:String,type:String)
    fun onUpdateSuccess(message: String)
    fun onUpdateFailure(message: String, type: String)
    fun onDeleteSuccess(message: String)
    fun onDeleteFailure(message: String, type: String)

}
