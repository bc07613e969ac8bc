/*
 * Sends a Bluesky post and position to repostPostFailure, so a failed undo-repost reaches the same
 * handler as a failed repost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class UndoRepostBlueskyReplyFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.repostPostFailure(post, position)
    }
}
