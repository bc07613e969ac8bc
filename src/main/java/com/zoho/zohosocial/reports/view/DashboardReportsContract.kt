/*
 * Lets the reports view supply an Android Context to code that needs one.
 */
package com.zoho.zohosocial.reports.view

import android.content.Context

interface DashboardReportsContract {
    fun getMyContext(): Context
}
