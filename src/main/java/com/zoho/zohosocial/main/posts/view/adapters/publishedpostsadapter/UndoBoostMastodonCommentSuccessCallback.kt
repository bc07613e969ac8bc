/*
 * Turns the adapter into a post-and-position function, so a successful Mastodon undo-boost reaches
 * undoBoostPostSuccess with both values unchanged.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class UndoBoostMastodonCommentSuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(post: Post, position: Int) {
        adapter.undoBoostPostSuccess(post, position)
    }
}
