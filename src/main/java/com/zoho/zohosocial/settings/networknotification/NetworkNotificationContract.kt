/*
 * Declares a contract whose implementers supply an Android Context on request.
 */
package com.zoho.zohosocial.settings.networknotification

import android.content.Context

interface NetworkNotificationContract {

    fun getMyContext(): Context

}
