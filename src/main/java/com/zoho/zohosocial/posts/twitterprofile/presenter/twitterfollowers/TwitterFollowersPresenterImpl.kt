/*
 * Implements TwitterFollowersPresenter over a TwitterFollowingContract view. Follow, unfollow and
 * first-page requests go straight to a TwitterFollowersInteractorImpl that the presenter owns.
 * Page requests are filtered first, and only cursors other than "0" and "-1" reach the interactor.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.posts.twitterprofile.interactor.twitterfollowers.TwitterFollowersInteractorImpl
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen.TwitterFollowingContract

class TwitterFollowersPresenterImpl(view: TwitterFollowingContract):
    TwitterFollowersPresenter {

    var view: TwitterFollowingContract = view

    /**
     * Created with this presenter as its argument after view is assigned, so view is already set
     * when the interactor receives it.
     */
    val twitterFollowersInteractor: TwitterFollowersInteractorImpl = TwitterFollowersInteractorImpl(this)

    override fun followUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        twitterFollowersInteractor.followUser(id, name, onSuccess, onFailure)
    }

    override fun unfollowUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        twitterFollowersInteractor.unfollowUser(id, name, onSuccess, onFailure)
    }

    override fun refetchFollowing(
        id: String,
        cursor: String?,
        onSuccess: (ArrayList<User>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Skip paging when the cursor is "0" or "-1"
        if(cursor != "0" && cursor != "-1"){
            // A null cursor passes both checks and is forwarded as null. A cursor of "-1" stops
            // here, so neither onSuccess nor onFailure is ever called for it.
            twitterFollowersInteractor.refetchFollowing(id, cursor, onSuccess, onFailure)
        }
    }

    override fun fetchFollowing(
        id: String,
        onSuccess: (ArrayList<User>) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        twitterFollowersInteractor.fetchFollowing(id, onSuccess, onFailure)
    }
}
