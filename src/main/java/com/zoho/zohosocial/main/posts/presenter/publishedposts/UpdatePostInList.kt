/*
 * Writes an updated post back into the presenter's publishedPostsList in place, choosing the slot
 * by the identifier of whichever network post the update carries.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

// Replaces the last entry whose network id matches the given post; index 0 is used when none matches.
internal fun PublishedPostsPresenterImpl.updatePostInList(post: ViewModel) {
    // Branches are tried in order, so the first non-null network entry decides the match; if none
    // is set, the list is left unchanged.
    when {
        post.data?.facebookPost != null -> {
            // Example: with ids [a, b, a], an update with id a gives index 2, and an update with
            // id c gives -1, which is coerced to 0. On an empty list, the write to index 0 throws.
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.facebookPost?.id == post.data?.facebookPost?.id }.coerceAtLeast(0)] = post
        }
        post.data?.twitterPost != null -> {
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.twitterPost?.id == post.data?.twitterPost?.id }.coerceAtLeast(0)] = post
        }
        post.data?.linkedinPost != null -> {
            // LinkedIn entries match on post_id, not id.
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id }.coerceAtLeast(0)] = post
        }
        post.data?.instagramPost != null -> {
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.instagramPost?.id == post.data?.instagramPost?.id }.coerceAtLeast(0)] = post
        }
        post.data?.gmbPost != null -> {
            // gmbPost entries match on name.
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.gmbPost?.name == post.data?.gmbPost?.name }.coerceAtLeast(0)] = post
        }
        post.data?.twReplies != null -> {
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.twReplies?.id == post.data?.twReplies?.id }.coerceAtLeast(0)] = post
        }
        post.data?.tikTokPost != null -> {
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.tikTokPost?.id == post.data?.tikTokPost?.id }.coerceAtLeast(0)] = post
        }
        post.data?.pinterestPost != null -> {
            publishedPostsList[publishedPostsList.indexOfLast { it.data?.pinterestPost?.id == post.data?.pinterestPost?.id }.coerceAtLeast(0)] = post
        }
    }
}
