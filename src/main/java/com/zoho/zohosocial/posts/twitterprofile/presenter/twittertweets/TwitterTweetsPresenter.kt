/*
 * Declares first-page and cursor-driven next-page tweet loading for a profile.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twittertweets

interface TwitterTweetsPresenter {
    fun loadTweets(id: String = "")
    fun reloadTweets(id: String = "", cursor: String = "")
}
