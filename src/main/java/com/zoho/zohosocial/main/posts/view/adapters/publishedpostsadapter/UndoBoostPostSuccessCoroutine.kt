package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

// Clears the boost flag, decrements the boost count and refreshes the post on the UI thread
internal suspend fun PublishedPostsAdapter.undoBoostPostSuccessCoroutine(
    post: Post, viewType: Int
) {
    post.reblogged = false
    // Throws at !! on a null count and at toInt on non-numeric text; "5" becomes "4".
    post.reblogsCount = (post.reblogsCount?.toInt()!! - 1).toString()
    with(RunOnUiThread(ctx))
    { safely {
        updateMastodonPost(post, viewType)
    } }
}
