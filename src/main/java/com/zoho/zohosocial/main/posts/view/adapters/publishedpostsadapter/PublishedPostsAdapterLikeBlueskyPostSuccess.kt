package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

/**
 * The [likeBlueskyPostSuccess] method updates a post after it was liked
 *
 * @param post the liked post
 * @param viewType the view type of the liked post
 */
internal fun PublishedPostsAdapter.likeBlueskyPostSuccessTask(post: BlueskyPost, viewType: Int) {
    post.isLiked = true
    // A blank or non-numeric count counts as 0, so it becomes "1"; "4" becomes "5".
    post.likeCount = try {
        ((post.likeCount.toIntOrNull() ?: 0) + 1).toString()
    } catch (e: Exception) {
        ""
    }
    updateBlueskyPost(post, viewType)
}
