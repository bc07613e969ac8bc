/*
 * Unfavourites the post, lowers its count by one, and redraws it through updateMastodonPost.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal fun applyDislikeMastodonPostSuccess(adapter: MastodonReplyAdapter, post: Post, viewType: Int) {
    post.apply {
        favourited = false

        favouritesCount = try {
            // A count of "0" becomes "" rather than "-1", and a null or non-numeric count also
            // gives "". A count of "3" gives "2".
            if (favouritesCount!!.toInt() != 0) {
                (favouritesCount!!.toInt() - 1).toString()
            } else ""
        } catch (ex: Exception) {
            ""
        }
    }
    adapter.updateMastodonPost(post, viewType)
}
