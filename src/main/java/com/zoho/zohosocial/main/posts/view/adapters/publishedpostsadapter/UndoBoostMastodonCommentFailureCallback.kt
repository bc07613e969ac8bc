/*
 * Forwards a Mastodon post and position to boostPostFailure, so a failed undo-boost shares its
 * failure handler with a failed boost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class UndoBoostMastodonCommentFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(post: Post, position: Int) {
        adapter.boostPostFailure(post, position)
    }
}
