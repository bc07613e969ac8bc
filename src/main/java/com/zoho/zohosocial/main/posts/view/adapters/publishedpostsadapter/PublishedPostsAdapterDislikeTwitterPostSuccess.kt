/*
 * Clears the favorited flag on a Twitter post in the view model and lowers its favorite count
 * string, then redraws it via updatePost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal fun PublishedPostsAdapter.dislikeTwitterPostSuccessTask(twitterPost: ViewModel) {
    twitterPost.data?.twitterPost?.favorited = false
    twitterPost.data?.twitterPost?.let {
        it.favorite_count = try {
            // Example: "12" gives "11", while "0", null or non-numeric text leaves the count
            // empty.
            if (twitterPost.data?.twitterPost?.favorite_count?.toInt()!! != 0) {
                (twitterPost.data?.twitterPost?.favorite_count?.toInt()!! - 1).toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
    updatePost(twitterPost)
}
