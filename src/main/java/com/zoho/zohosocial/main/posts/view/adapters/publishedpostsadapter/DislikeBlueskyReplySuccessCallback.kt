/*
 * Adapts the adapter into a function of post and position, so a successful Bluesky dislike ends up
 * in disLikeBlueskyPostSuccess.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class DislikeBlueskyReplySuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.disLikeBlueskyPostSuccess(post, position)
    }
}
