/*
 * Wraps the adapter as a two-argument function, so a successful Bluesky like passes its post and
 * position to likeBlueskyPostSuccess.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class LikeBlueskyReplySuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.likeBlueskyPostSuccess(post, position)
    }
}
