/*
 * Wraps the adapter as a two-argument function, so a successful Mastodon boost hands its post and
 * position straight to boostPostSuccess.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class BoostMastodonCommentSuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(post: Post, position: Int) {
        adapter.boostPostSuccess(post, position)
    }
}
