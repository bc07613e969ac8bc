/*
 * Forwards a Bluesky post and position to likeBlueskyPostFailure, so a failed dislike reaches the
 * same adapter handler as a failed like.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class DislikeBlueskyReplyFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(downvotesPost: BlueskyPost, position: Int) {
        adapter.likeBlueskyPostFailure(downvotesPost, position)
    }
}
