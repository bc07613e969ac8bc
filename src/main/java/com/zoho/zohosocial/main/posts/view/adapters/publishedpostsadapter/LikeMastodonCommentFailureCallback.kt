/*
 * Sends a Mastodon post and position to likeMastodonPostFailure, so a failed like reaches the same
 * handler as a failed dislike.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class LikeMastodonCommentFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(upvotesPost: Post, position: Int) {
        adapter.likeMastodonPostFailure(upvotesPost, position)
    }
}
