/*
 * Callback that takes a post and view type and forwards a successful boost to
 * adapter.boostPostSuccess.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal class BoostSuccessCallback(private val adapter: MastodonReplyAdapter) : (Post, Int) -> Unit {
    override fun invoke(post: Post, viewType: Int) {
        adapter.boostPostSuccess(post, viewType)
    }
}
