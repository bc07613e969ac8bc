/*
 * Forwards quote retweet requests unchanged to an interactor it builds itself, which reads the
 * view for its context.
 */
package com.zoho.zohosocial.posts.twitterquote.presenter

import com.zoho.zohosocial.posts.twitterquote.interactor.TwitterQuoteInteractorImpl
import com.zoho.zohosocial.posts.twitterquote.view.TwitterQuoteContract

class TwitterQuotePresenterImpl(view:TwitterQuoteContract):TwitterQuotePresenter {

    var view:TwitterQuoteContract = view
    /**
     * Must stay below view, because property initializers run in order and the interactor reads
     * view while it is being constructed.
     */
    var twitterQuoteInteractor = TwitterQuoteInteractorImpl(this)

    override fun postQuoteRetweet(
        post_id: String,
        tweetUrl: String,
        message: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        twitterQuoteInteractor.postQuoteRetweet(post_id,tweetUrl,message,onSuccess,onFailure)
    }
}
