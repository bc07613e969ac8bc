/*
 * Defines the profile screen presenter contract: load a profile post, check the follow
 * relationship, and follow or unfollow a user, with every result delivered through success or
 * failure callbacks.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post

interface TwitterProfileInfoPresenter {

    fun followUser(id: String, name:String, onSuccess: (String, String) -> Unit, onFailure: (String)-> Unit)
    fun unfollowUser(id: String, name: String,  onSuccess: (String, String) -> Unit, onFailure: (String)-> Unit)
    fun loadProfileInfo(id: String = "", onSuccess: (Post) -> Unit, onFailure: (String) -> Unit )
    fun loadRelationship(id:String, onSuccess: (Boolean) -> Unit, onFailure: (String) -> Unit)
}
