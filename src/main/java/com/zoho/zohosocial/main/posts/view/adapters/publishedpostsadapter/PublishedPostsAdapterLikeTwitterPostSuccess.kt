/*
 * Marks a Twitter post favorited, increments favorite_count, then refreshes it in the adapter.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal fun applyTwitterLikeSuccess(adapter: PublishedPostsAdapter, twitterPost: ViewModel) {
    twitterPost.data?.twitterPost?.favorited = true
    twitterPost.data?.twitterPost?.favorite_count = try {
        // "12" becomes "13"; a null or non-numeric count throws and is replaced with empty.
        twitterPost.data?.twitterPost?.favorite_count?.toInt()!!.plus(1).toString()
    } catch (e: Exception) {
        ""
    }
    adapter.updatePost(twitterPost)
}
