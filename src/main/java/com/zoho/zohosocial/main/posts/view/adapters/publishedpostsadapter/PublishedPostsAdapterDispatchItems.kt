package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import androidx.recyclerview.widget.DiffUtil

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * Dispatch diff result to the adapter and replace the held items
 *
 * @param diffResult the differences
 * @param newList the new list to display
 */
internal fun PublishedPostsAdapter.dispatchItems(diffResult: DiffUtil.DiffResult, newList: ArrayList<ViewModel>) {
    diffResult.dispatchUpdatesTo(this)
    // The held list is emptied and refilled in place, so newList itself is never kept.
    publishedPostsViewHolder.clear()
    publishedPostsViewHolder.addAll(newList)
}
