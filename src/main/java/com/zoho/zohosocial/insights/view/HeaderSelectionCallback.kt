/*
 * Turns a tap on a header title into a scroll of the activity to that position.
 */
package com.zoho.zohosocial.insights.view

import com.zoho.zohosocial.insights.view.adapter.InsightsHeaderTitle

class HeaderSelectionCallback constructor(private val activity: InsightsActivity) : InsightsHeaderTitle.SelectionCallBack{

    override fun onSelection(position: Int) {
        activity.scrollToPosition(position)
    }
}
