/*
 * Defines the view contract for a child reminder notification list. It covers the loader, the
 * empty-state illustration, the first fetch and paging. The first page arrives through onSuccess,
 * and later pages arrive through onLoadMoreSuccess.
 */
package com.zoho.zohosocial.main.publishnotification.view

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel

interface PublishReminderNotificationChildContract {
    fun init()
    fun showLoader()
    fun hideLoader()
    fun fetchData()

    /**
     * The offset and the last time header shown are passed along to fetch the next page.
     */
    fun loadMoreData(offset :Int, previousTimeHeader:String)
    fun onSuccess(publishReminderNotificationList :ArrayList<PublishNotificationReminderViewModel>)
    fun onLoadMoreSuccess(publishReminderNotificationList:ArrayList<PublishNotificationReminderViewModel>)
    fun showIllustration(illustration: IllustrationModel)
    fun hideIllustration()
}
