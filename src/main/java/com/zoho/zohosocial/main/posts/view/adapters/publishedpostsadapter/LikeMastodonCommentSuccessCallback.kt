/*
 * Adapts the adapter into a post-and-position function, so a successful Mastodon like calls
 * likeMastodonPostSuccess with both values as given.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class LikeMastodonCommentSuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(post: Post, position: Int) {
        adapter.likeMastodonPostSuccess(post, position)
    }
}
