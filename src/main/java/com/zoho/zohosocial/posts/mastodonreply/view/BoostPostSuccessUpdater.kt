/*
 * Packages one updateMastodonPost call for a post and view type as a no-argument function to run
 * later.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

class BoostPostSuccessUpdater(
    private val adapter: MastodonReplyAdapter,
    private val post: Post,
    private val viewType: Int
) : () -> Unit {
    override fun invoke() {
        adapter.updateMastodonPost(post, viewType)
    }
}
