/*
 * Declares the loading contract for a Twitter timeline: a first page whose failures carry a code,
 * and a cursor-based next page whose failures carry only a message.
 */
package com.zoho.zohosocial.posts.twitterprofile.interactor.twittertweets

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface TwitterTweetsInteractor {

    fun loadTweets(id : String = "", onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String, Int) -> Unit)

    fun reloadTweets(id : String = "",cursor : String = "", onSuccess: (ArrayList<ViewModel>) -> Unit, onFailure: (String) -> Unit)
}
