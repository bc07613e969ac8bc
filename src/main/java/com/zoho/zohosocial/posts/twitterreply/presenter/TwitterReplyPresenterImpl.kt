/*
 * Forwards each reply request unchanged to an interactor it builds itself, passing the caller's
 * success and failure callbacks straight through.
 */
package com.zoho.zohosocial.posts.twitterreply.presenter

import com.zoho.zohosocial.posts.twitterreply.interactor.TwitterReplyInteractorImpl
import com.zoho.zohosocial.posts.twitterreply.view.TwitterReplyContract

import java.util.ArrayList

class TwitterReplyPresenterImpl(var view: TwitterReplyContract) : TwitterReplyPresenter {

    var twitterReplyInteractor: TwitterReplyInteractorImpl

    init {
        // The interactor is handed this presenter, so it is created once construction has set
        // view.
        twitterReplyInteractor = TwitterReplyInteractorImpl(this)
    }

    /**
     * No default is repeated here; a call omitting excludedUserIds gets the interface's empty
     * string.
     */
    override fun replyStatus(message: String, add_dm_link: String, filePaths: ArrayList<String>, excludedUserIds: String, post_id: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        twitterReplyInteractor.replyStatus(message, add_dm_link, filePaths, excludedUserIds, post_id, onSuccess, onFailure)
    }

}
