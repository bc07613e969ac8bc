/*
 * Declares what a tweet-detail screen exposes: loading more tweets, receiving reply fetch results
 * and updated posts, and handing out its Android context.
 */
package com.zoho.zohosocial.posts.twitterconversation.view

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

interface TwitterDetailContract {
    fun loadMoreTweets()
    fun updateTwitterPost(updatedPost: TwitterReplyViewModel)
    fun replyFetchSuccess(twitterPost: TwitterPost)
    /**
     * Callers that pass no argument report the built-in default message.
     */
    fun replyFetchFailure(error: String = "Something went wrong!!!")
    fun updatePostInMainInstance(post: ViewModel?)
    fun getMyContext(): Context
}
