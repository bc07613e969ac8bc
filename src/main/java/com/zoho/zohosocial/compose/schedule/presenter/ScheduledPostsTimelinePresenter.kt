/*
 * Declares the two loads of scheduled posts for one brand and date: an initial fetch and a
 * follow-up page.
 */
package com.zoho.zohosocial.compose.schedule.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.ComposeContent
import java.util.Calendar

interface ScheduledPostsTimelinePresenter {

    fun fetchScheduledPosts(compose: ComposeContent?, brand: RBrand, selectedDate: Calendar)
    fun reFetchScheduledPosts(compose: ComposeContent?, brand: RBrand, selectedDate: Calendar)
}
