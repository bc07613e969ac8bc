/*
 * Resets a Bluesky post model to unliked after a successful unlike by clearing the like record id
 * and lowering the like count, then redraws it with updateBlueskyPost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

internal fun PublishedPostsAdapter.disLikeBlueskyPostSuccessTask(post: BlueskyPost, viewType: Int) {
    post.isLiked = false
    post.likeId = ""
    post.likeCount = try {
        // Example: "3" gives "2", while "0", blank or non-numeric text leaves the count empty.
        if(post.likeCount.toIntOrNull() ?: 0 > 0) {
            ((post.likeCount.toIntOrNull()?: 1) - 1).toString()
        }else{
            ""
        }
    } catch (e: Exception) {
        ""
    }
    updateBlueskyPost(post, viewType)
}
