/*
 * Wraps the adapter as a two-argument function, so a successful Bluesky repost passes its post and
 * list position to repostPostSuccess.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class RepostBlueskyReplySuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.repostPostSuccess(post, position)
    }
}
