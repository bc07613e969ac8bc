/*
 * Contract for loading a brand's notifications: the result arrives as two lists, or as a message
 * with a numeric error code.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.main.notifications.view.NotificationViewModel
import java.util.ArrayList

interface NotificationsInteractor
{
    fun fetchNotifications(session: Session,onSuccess:(notIncludedNots:ArrayList<NotificationViewModel>,includedNots:ArrayList<NotificationViewModel>) -> Unit,onFailure:(msg:String,code: Int) -> Unit)
}
