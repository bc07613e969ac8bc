/*
 * Declares one action: save a monitor column model for a user id.
 */
package com.zoho.zohosocial.posts.hashtag.presenter

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface HashtagPresenter {
    fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel,userId:String)
}
