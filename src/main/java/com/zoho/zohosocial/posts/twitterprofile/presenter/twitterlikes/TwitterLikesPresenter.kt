/*
 * Declares a first load and a cursor-paged reload of liked tweets.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twitterlikes

interface TwitterLikesPresenter {
    fun loadTweets(id:String = "")
    fun reloadTweets(id:String = "",cursor:String = "")
}
