/*
 * Defines the setup steps of the notification host screen.
 */
package com.zoho.zohosocial.notification.view

interface CommonNotificationContract {

    fun init()
    fun loadFragment()
}
