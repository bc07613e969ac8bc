/*
 * Defines the presenter contract for a user list screen: follow or unfollow a user, load the first
 * page, and load later pages by cursor. All results arrive through callbacks.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User

interface TwitterFollowersPresenter {

    fun followUser(id: String = "", name: String = "", onSuccess: (String, String) -> Unit, onFailure: (String)-> Unit)
    fun unfollowUser(id: String = "", name: String = "",  onSuccess: (String, String) -> Unit, onFailure: (String)-> Unit)
    fun refetchFollowing(id: String = "", cursor: String?, onSuccess: (ArrayList<User>) -> Unit, onFailure: (String) -> Unit)
    /**
     * Its failure callback also receives an Int alongside the message, unlike the one for
     * refetchFollowing.
     */
    fun fetchFollowing(id: String = "", onSuccess: (ArrayList<User>) -> Unit, onFailure: (String, Int) -> Unit)
}
