/*
 * Wraps the adapter as a two-argument function, so a successful Bluesky undo-repost passes its
 * post and position to unRepostPostSuccess.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class UndoRepostBlueskyReplySuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    override fun invoke(post: BlueskyPost, position: Int) {
        adapter.unRepostPostSuccess(post, position)
    }
}
