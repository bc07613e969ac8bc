/*
 * Callbacks a view implements to receive the outcome of loading a profile as a Post, and of
 * following or unfollowing a user identified by id and portal URL.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

import android.content.Context

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post

interface TwitterProfileInfoContract {
    fun getMyContext():Context
    fun loadProfileInfoSuccess(userInfo: Post)
    /**
     * Callers that pass no message get the default text shown here.
     */
    fun loadProfileInfoFailure(message:String = "Something went wrong!!!")

    fun followUserSuccess(userId:String,portalUrl:String)
    fun followUserFailure(error:String)

    fun unfollowUserSuccess(userId: String,portalUrl:String)
    fun unfollowUserFailure(error: String)
}
