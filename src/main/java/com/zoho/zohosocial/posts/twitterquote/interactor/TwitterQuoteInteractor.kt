/*
 * Declares the contract for posting a quote retweet and reporting the outcome through success and
 * failure callbacks.
 */
package com.zoho.zohosocial.posts.twitterquote.interactor

interface TwitterQuoteInteractor {
    fun postQuoteRetweet(
        post_id: String = "",
        tweetUrl: String = "",
        message: String = "",
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    )
}
