/*
 * Defines the context accessor a notifications screen gives its presenter.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context

interface NotificationsContract {

    fun getMyContext(): Context
}
