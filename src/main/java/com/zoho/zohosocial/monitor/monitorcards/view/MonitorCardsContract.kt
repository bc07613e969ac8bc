/*
 * Callbacks a monitor cards view provides: its Context, column display and deletion status.
 */
package com.zoho.zohosocial.monitor.monitorcards.view

import android.content.Context

interface MonitorCardsContract {

    fun getMyContext(): Context

    fun displayColumns()

    fun setCardDeletedStatus(isCardDeleted: Boolean)
}
