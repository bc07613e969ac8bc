package com.zoho.zohosocial.notification.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.model.IllustrationModel

/**
 * View side of the team (approval) notifications list. The first page and each further page come
 * back separately; failures carry a message and a type code.
 */
interface TeamNotificationsContract {
    fun getRecyclerView(): RecyclerView?
    fun updateRecyclerView(list: ArrayList<NotificationViewModel>)
    fun fetchNotificationsSuccess(teamNotificationsList: ArrayList<NotificationViewModel>)
    fun fetchNotificationsFailure(error: String, type: Int)
    fun reFetchNotificationsSuccess(teamNotificationsList: ArrayList<NotificationViewModel>)
    fun reFetchNotificationsFailure(error: String, type: Int)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun showShimmers()
    fun hideShimmers()
    fun getMyContext(): Context
}
