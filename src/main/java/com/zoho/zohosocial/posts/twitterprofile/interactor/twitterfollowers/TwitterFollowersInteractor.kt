/*
 * Defines paged loading of Twitter user lists plus follow and unfollow actions, all reporting
 * through callbacks. fetchFollowing gives the first page, and its failure adds a status code;
 * refetchFollowing takes a cursor for later pages.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterfollowers

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User

interface TwitterFollowersInteractor {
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

    /**
     * Success receives an id and name pair.
     */
    fun unfollowUser(
        id: String = "",
        name: String = "",
        onSuccess: (id: String, name: String) -> Unit,
        onFailure: (error: String) -> Unit
    )

    fun followUser(
        id: String = "",
        name: String = "",
        onSuccess: (id: String, name: String) -> Unit,
        onFailure: (error: String) -> Unit
    )
}
