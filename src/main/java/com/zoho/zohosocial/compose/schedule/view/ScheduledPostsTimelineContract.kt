/*
 * Declares what a scheduled-posts timeline view offers: replacing its shown post list and
 * supplying a Context.
 */
package com.zoho.zohosocial.compose.schedule.view

import android.content.Context

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ScheduledPostsTimelineContract {
    fun updateRecyclerView(postList: ArrayList<SocialPostModel>)
    fun getMyContext(): Context
}
