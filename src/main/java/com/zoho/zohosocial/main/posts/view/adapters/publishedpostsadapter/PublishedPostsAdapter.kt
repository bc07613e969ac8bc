package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishedPostsAdapter {
    // Replaces the matching post in the list off the main thread and refreshes its row on the UI thread
    fun updatePost(post: ViewModel) {
        // Branches are tried in this order and only the first non-null post field is used, so a
        // model carrying two platform fields is matched by the earlier one.
        CoroutineScope(Dispatchers.IO).launch {
            if (post.data?.facebookPost != null) {
                var index = 0
                // The scan never stops early, so if several rows share the same id, the last one
                // is replaced.
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.facebookPost?.id == post.data?.facebookPost?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.twitterPost != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.twitterPost?.id == post.data?.twitterPost?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.linkedinPost != null) {
                var index = 0
                // LinkedIn rows match on post_id rather than id.
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index) }
            }

            else if (post.data?.instagramPost != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.instagramPost?.id == post.data?.instagramPost?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                // The "like" payload reaches onBindViewHolder in its payloads list, so the row can
                // update only part of itself. Facebook, Twitter and LinkedIn rows pass no payload
                // and are fully rebound.
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbPost != null) {
                var index = 0
                // gmbPost and gmbMonitorPost rows match on name, not id.
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbPost?.name == post.data?.gmbPost?.name) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbMonitorPost != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbMonitorPost?.name == post.data?.gmbMonitorPost?.name) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.gmbQuestion != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.gmbQuestion?.id == post.data?.gmbQuestion?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.twReplies != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.twReplies?.id == post.data?.twReplies?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }

            else if (post.data?.mastodonPost != null) {
                var index = 0
                publishedPostsViewHolder.forEachIndexed { i, vm ->
                    if (vm.data?.mastodonPost?.id == post.data?.mastodonPost?.id) index = i
                }
                publishedPostsViewHolder[index] = post
                RunOnUiThread(ctx).safely { notifyItemChanged(index, "like") }
            }
        }
    }

}
