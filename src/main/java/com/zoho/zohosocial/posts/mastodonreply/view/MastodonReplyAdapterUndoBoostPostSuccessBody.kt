/*
 * After an unboost, clears the post's reblogged flag, lowers its reblog count, then calls
 * updateMastodonPost through RunOnUiThread.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal fun MastodonReplyAdapter.`undoBoostPostSuccessBody`(post: Post, viewType: Int) {

    post.reblogged = false

    val count = post.reblogsCount?.toInt()
    // The count must be non-null here; for example, "5" becomes "4".
    post.reblogsCount = (count!! - 1).toString()

    RunOnUiThread(mContext).safely { updateMastodonPost(post, viewType) }
}
