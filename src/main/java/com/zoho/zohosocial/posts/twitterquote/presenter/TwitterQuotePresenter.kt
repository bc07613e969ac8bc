/*
 * Declares the presenter-side entry point for posting a quote retweet with result callbacks.
 */
package com.zoho.zohosocial.posts.twitterquote.presenter

interface TwitterQuotePresenter {
    fun postQuoteRetweet(
        post_id: String = "",
        tweetUrl: String = "",
        message: String = "",
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    )
}
