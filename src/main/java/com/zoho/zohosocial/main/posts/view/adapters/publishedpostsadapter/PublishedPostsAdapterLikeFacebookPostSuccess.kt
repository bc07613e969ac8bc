/*
 * Records a Facebook like on the post, then refreshes the adapter.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal fun applyFacebookLikeSuccess(adapter: PublishedPostsAdapter, fbPost: ViewModel) {
    // Only has_liked == false proceeds; true or null skips everything.
    if (fbPost.data?.facebookPost?.likes?.has_liked == false) {
        fbPost.data?.facebookPost?.likes?.has_liked = true
        fbPost.data?.facebookPost?.likes?.total_count = try {
            // Null counts as 0: null becomes 1, 4 becomes 5.
            val count = fbPost.data?.facebookPost?.likes?.total_count ?: 0
            count.plus(1)
        } catch (e: Exception) {
            0
        }
        adapter.updatePost(fbPost)
    }
}
