/*
 * Declares callback-based loading of a Twitter account's tweets as view models: loadTweets fetches
 * the first batch, and reloadTweets continues from a nextPage token.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twitterlikes

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface TwitterLikesInteractor {
    fun loadTweets(
        id: String = "",
        onSuccess: (posts: ArrayList<ViewModel>) -> Unit,
        onFailure: (error: String, statusCode: Int) -> Unit
    )

    /**
     * Unlike loadTweets, its failure callback gets no status code.
     */
    fun reloadTweets(
        id: String = "",
        nextPage: String = "",
        onSuccess: (posts: ArrayList<ViewModel>) -> Unit,
        onFailure: (error: String) -> Unit
    )
}
