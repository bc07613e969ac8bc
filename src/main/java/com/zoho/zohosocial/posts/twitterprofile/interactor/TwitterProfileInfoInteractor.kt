/*
 * Defines profile operations for a Twitter account: loading its info, following, unfollowing and
 * checking a relationship. Each reports its outcome through a success or failure callback instead
 * of returning a value, and failures carry only a message string.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post

interface TwitterProfileInfoInteractor {
    fun loadProfileInfo(
        id: String = "",
        onSuccess: (Post) -> Unit,
        onFailure: (String) -> Unit
    )

    fun followUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    )

    fun unfollowUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    )

    /**
     * The success callback gets a single flag telling whether the relationship exists.
     */
    fun loadRelationship(
        id: String,
        onSuccess: (isExists: Boolean) -> Unit,
        onFailure: (String) -> Unit
    )
}
