/*
 * Defines the view contract for the reminder notification screen: setup and view pager.
 */
package com.zoho.zohosocial.main.publishnotification.view

interface PublishReminderNotificationContract {
    fun init()
    fun setupViewPager();
}
