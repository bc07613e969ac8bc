/*
 * Contract for loading notifications for a given session. It delivers view models on success, or a
 * message and an integer error code on failure.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.notification.view.NotificationViewModel

import java.util.ArrayList

interface NotificationsInteractor{
    fun fetchNotifications(session: Session, onSuccess: (viewModelList: ArrayList<NotificationViewModel>) -> Unit, onFailure: (message: String, error: Int) -> Unit)
}
