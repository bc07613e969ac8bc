/*
 * Refreshes the post detail list after a Mastodon reply. It finds the comment row with the given
 * id in the PublishedPostsAdapter and redraws it with an "updateReply" payload. When no such row
 * exists, it clears the presenter's list and rebuilds the default views.
 */
package com.zoho.zohosocial.posts.postdetail.view

import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

class MastodonReplyRefresh(private val activity: PostDetailActivity, private val commentId: String) : () -> Unit {
    override fun invoke() {
        //notify posts
        with(activity.mBindingDetail) {
            (postDetailRecyclerView.adapter as PublishedPostsAdapter).let { adapter ->
                val position = adapter.publishedPostsViewHolder.indexOfFirst { it.type == ViewModel.MASTODON_COMMENT && it.data?.mastodonComments?.id == commentId }
                // indexOfFirst returns -1 when no Mastodon comment row carries commentId.
                if (position != -1)
                    adapter.notifyItemChanged(position, "updateReply")
                else {
                    with(activity.presenter) {
                        // The list is emptied before initDefaultViews runs, so the rebuild starts
                        // from nothing.
                        list.clear()
                        with(activity) {
                            initDefaultViews()
                        }
                    }
                }
            }
        }
    }
}
