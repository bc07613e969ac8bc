package com.zoho.zohosocial.main.notifications.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

interface AllNotificationsContract {
    fun updateRecyclerView(list: ArrayList<NotificationViewModel>)
    fun getMyContext(): Context
    fun getRecyclerView(): RecyclerView?
}
