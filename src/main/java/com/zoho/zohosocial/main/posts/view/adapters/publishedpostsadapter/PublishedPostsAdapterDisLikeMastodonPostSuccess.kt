/*
 * Marks a Mastodon post as no longer favourited and lowers its favourite count before redrawing it
 * with updateMastodonPost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal fun PublishedPostsAdapter.disLikeMastodonPostSuccessTask(post: Post, viewType: Int) {
    post.favourited = false
    post.favouritesCount = try {
        // Example: "5" gives "4" and "0" gives "". A null or non-numeric count throws inside the
        // try, and the catch also stores "".
        if (post.favouritesCount?.toInt()!! != 0) {
            (post.favouritesCount?.toInt()!! - 1).toString()
        } else {
            ""
        }
    } catch (e: Exception)
    {
        ""
    }
    updateMastodonPost(post, viewType)
}
