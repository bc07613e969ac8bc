package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

/**
 * Does the same as LikeFailureCallback: a failed dislike also goes to likeMastodonPostFailure.
 */
internal class DislikeFailureCallback(private val adapter: MastodonReplyAdapter) : (Post, Int) -> Unit {
    override fun invoke(post: Post, viewType: Int) {
        adapter.likeMastodonPostFailure(post, viewType)
    }
}
