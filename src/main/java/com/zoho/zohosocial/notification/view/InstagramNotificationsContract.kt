/*
 * Defines what an Instagram notification list exposes: its context, a list view that is never
 * null, and row updates.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

interface InstagramNotificationsContract {

    fun getMyContext(): Context
    fun getRecyclerView(): RecyclerView
    fun updateRecyclerView(array:ArrayList<NotificationViewModel>)
}
