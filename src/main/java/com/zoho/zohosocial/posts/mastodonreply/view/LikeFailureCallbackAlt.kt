package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

/**
 * Does the same as LikeFailureCallback and also calls likeMastodonPostFailure.
 */
internal class LikeFailureCallbackAlt(private val adapter: MastodonReplyAdapter) : (Post, Int) -> Unit {
    override fun invoke(post: Post, viewType: Int) {
        adapter.likeMastodonPostFailure(post, viewType)
    }
}
