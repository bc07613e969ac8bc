/*
 * Implements the profile presenter by passing each call, with its id, name and callbacks
 * unchanged, to an interactor it creates itself. Results reach the caller only through those
 * callbacks.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.posts.twitterprofile.interactor.TwitterProfileInfoInteractorImpl
import com.zoho.zohosocial.posts.twitterprofile.view.TwitterProfileInfoContract

class TwitterProfileInfoPresenterImpl(view: TwitterProfileInfoContract): TwitterProfileInfoPresenter {

    var view: TwitterProfileInfoContract = view
    /**
     * Built during construction with this presenter as its argument. Because view is assigned on
     * the line above, view is already set when the interactor receives the partly built presenter.
     */
    var twitterProfileInfoInteractor:TwitterProfileInfoInteractorImpl = TwitterProfileInfoInteractorImpl(this)

    override fun followUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        twitterProfileInfoInteractor.followUser(id, name, onSuccess, onFailure)
    }

    override fun unfollowUser(
        id: String,
        name: String,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        twitterProfileInfoInteractor.unfollowUser(id, name, onSuccess, onFailure)
    }

    override fun loadProfileInfo(
        id: String,
        onSuccess: (Post) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // No validation happens here, so any id, including the interface default when the caller
        // omits it, reaches the interactor as is.
        twitterProfileInfoInteractor.loadProfileInfo(id, onSuccess, onFailure)
    }

    override fun loadRelationship(
        id: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: (String) -> Unit
    ) {
       twitterProfileInfoInteractor.loadRelationship(id, onSuccess, onFailure)
    }


}
