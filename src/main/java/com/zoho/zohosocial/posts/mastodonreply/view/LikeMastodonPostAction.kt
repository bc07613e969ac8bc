/*
 * Favourites the post, raises its count by one, and redraws it through updateMastodonPost.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal fun applyLikeMastodonPostSuccess(adapter: MastodonReplyAdapter, post: Post, viewType: Int) {
    post.apply {
        favourited = true

        // A null or non-numeric count becomes "" instead of a number, and "3" becomes "4".
        favouritesCount = try {
            (favouritesCount!!.toInt() + 1).toString()
        } catch (ex: Exception) {
            ""
        }
    }
    adapter.updateMastodonPost(post, viewType)
}
