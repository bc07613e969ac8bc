/*
 * Sends a Mastodon post and position to likeMastodonPostFailure, so a failed dislike shares its
 * failure path with a failed like.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class DislikeMastodonCommentFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(downvotesPost: Post, position: Int) {
        adapter.likeMastodonPostFailure(downvotesPost, position)
    }
}
