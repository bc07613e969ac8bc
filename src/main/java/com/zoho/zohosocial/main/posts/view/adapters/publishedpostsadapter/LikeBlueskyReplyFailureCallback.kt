/*
 * Forwards a Bluesky post and position to likeBlueskyPostFailure, so a failed like reaches the
 * handler that a failed dislike also uses.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class LikeBlueskyReplyFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(upvotesPost: BlueskyPost, position: Int) {
        adapter.likeBlueskyPostFailure(upvotesPost, position)
    }
}
