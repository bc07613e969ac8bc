/*
 * Forwards a Mastodon post and its list position to the adapter's boostPostFailure, letting a
 * boost request's failure be passed as a plain function.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class BoostMastodonCommentFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(post: Post, position: Int) {
        adapter.boostPostFailure(post, position)
    }
}
