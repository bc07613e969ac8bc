/*
 * Reverses a Facebook like in the post's view model after the unlike succeeds by lowering the
 * stored like total, then redraws the post through updatePost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal fun PublishedPostsAdapter.dislikeFacebookPostSuccess(fbPost: ViewModel) {
    fbPost.data?.facebookPost?.let {
        // Only a post still flagged as liked is changed and redrawn, so a repeated callback does
        // not lower the total twice.
        if (it.likes?.has_liked == true) {
            fbPost.data?.facebookPost?.likes?.has_liked = false
            fbPost.data?.facebookPost?.likes?.let {
                try {
                    // The total never drops below zero: 7 becomes 6, and 0 or a missing total
                    // stays 0.
                    it.total_count = if ((fbPost.data?.facebookPost?.likes?.total_count ?: 0) != 0) {
                        (fbPost.data?.facebookPost?.likes?.total_count ?: 0) - 1
                    } else {
                        0
                    }

                } catch (e: Exception) {
                    it.total_count = 0
                }
            }
            updatePost(fbPost)
        }
    }
}
