/*
 * Declares callback-based operations for listing Twitter users and changing follow state. The
 * initial fetch reports failures with a status code. Cursor-driven refetches for further pages
 * report only a message.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterfollowing

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User

interface TwitterFollowingInteractor {
    fun fetchFollowing(
        id: String = "",
        onSuccess: (data: ArrayList<User>) -> Unit,
        onFailure: (error: String, statusCode: Int) -> Unit
    )

    fun refetchFollowing(
        id: String = "",
        cursor: String?,
        onSuccess: (data: ArrayList<User>) -> Unit,
        onFailure: (error: String) -> Unit
    )

    fun unfollowUser(
        id: String = "",
        name: String = "",
        onSuccess: (id: String, name: String) -> Unit,
        onFailure: (error: String) -> Unit
    )

    /**
     * Both follow actions hand an id and a name to their success callback.
     */
    fun followUser(
        id: String = "",
        name: String = "",
        onSuccess: (id: String, name: String) -> Unit,
        onFailure: (error: String) -> Unit
    )
}
