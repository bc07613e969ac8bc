/*
 * Contract for loading a brand's scheduled posts on a chosen day through success and failure
 * callbacks, plus a second call that also takes an offset string to continue from a given
 * position.
 */
package com.zoho.zohosocial.compose.schedule.interactor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.util.ArrayList
import java.util.Calendar

interface ScheduledPostsTimelineInteractor
{
    fun fetchScheduledPosts(compose:ComposeContent?, brand: RBrand, selectedDate:Calendar, onSuccess:(listOfPosts:ArrayList<SocialPostModel>) -> Unit, onFailure:(error:String) -> Unit)
    // compose may be null in both calls.
    fun reFetchScheduledPosts(compose:ComposeContent?, brand:RBrand, offset:String, selectedDate:Calendar, onSuccess:(listOfPosts:ArrayList<SocialPostModel>) -> Unit, onFailure:(error:String) -> Unit)
}
