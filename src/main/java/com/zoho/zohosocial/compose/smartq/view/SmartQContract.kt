/*
 * Declares what a SmartQ screen view must supply: loading its tabs, showing scheduled posts in a
 * bottom sheet, and a Context.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import com.zoho.zohosocial.compose.data.ScheduledPosts
import java.util.ArrayList

interface SmartQContract {
    fun loadTabs()
    fun openScheduledPostsBottomSheet(scheduledPosts: ArrayList<ScheduledPosts> =ArrayList<ScheduledPosts>())
    fun getMyContext(): Context
}
