/*
 * Marks a Mastodon post favourited, increments its count, and refreshes it.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal fun applyMastodonLikeSuccess(adapter: PublishedPostsAdapter, post: Post, viewType: Int) {
    post.favourited = true
    post.favouritesCount = try {
        // "7" becomes "8"; a null or non-numeric count throws and becomes empty.
        post.favouritesCount?.toInt()!!.plus(1).toString()
    } catch (e: Exception) {
        ""
    }
    adapter.updateMastodonPost(post, viewType)
}
