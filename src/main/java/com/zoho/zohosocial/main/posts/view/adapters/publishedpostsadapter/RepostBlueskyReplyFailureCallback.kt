/*
 * Forwards a Bluesky post and position to repostPostFailure, which is the handler a failed
 * undo-repost also reaches in this package.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class RepostBlueskyReplyFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.repostPostFailure(post, position)
    }
}
