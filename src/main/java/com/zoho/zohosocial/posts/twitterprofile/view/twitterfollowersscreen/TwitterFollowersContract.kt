/*
 * Callback interface through which a caller asks the view for a Context and reports the shimmer
 * start, first and repeated user-list loads, their failures and the next paging cursor.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowersscreen

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import java.util.ArrayList

interface TwitterFollowersContract {
    fun getMyContext(): Context
    fun startShimmerAnimation()
    fun fetchFollowingSuccess(users: ArrayList<User> = ArrayList())
    /**
     * Default arguments declared here bind every implementation, since an override cannot
     * redeclare them.
     */
    fun fetchFollowingFailure(error: String = "Something went wrong!!!")
    fun refetchFollowingSuccess(users: ArrayList<User> = ArrayList())
    fun refetchFollowingFailure(error: String = "Something went wrong!!!")
    fun updateCursor(cursor: String?)
}
