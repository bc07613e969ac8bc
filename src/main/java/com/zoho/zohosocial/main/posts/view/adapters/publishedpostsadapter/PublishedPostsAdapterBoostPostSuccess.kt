/*
 * Applies a successful Mastodon boost to the post model by flagging it reblogged and adding one to
 * the reblog count, then redraws it with updateMastodonPost inside RunOnUiThread(ctx).safely.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal fun PublishedPostsAdapter.boostPostSuccessTask(post: Post, viewType: Int) {
    post.reblogged = true
    // Example: a stored count of "4" becomes "5".
    post.reblogsCount = (post.reblogsCount?.toInt()!! + 1).toString()
    RunOnUiThread(ctx).safely {
        updateMastodonPost(post, viewType)
    }
}
