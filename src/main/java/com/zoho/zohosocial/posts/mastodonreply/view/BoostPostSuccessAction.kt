/*
 * Records a successful boost on the post, then hands a BoostPostSuccessUpdater to RunOnUiThread to
 * redraw it.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal fun applyBoostPostSuccess(adapter: MastodonReplyAdapter, post: Post, viewType: Int) {
    post.apply {
        reblogged = true
        // A null or non-numeric count starts from 0, so null gives "1" and "4" gives "5".
        reblogsCount = ((reblogsCount?.toIntOrNull() ?: 0) + 1).toString()
    }
    RunOnUiThread(adapter.mContext)
        .safely(BoostPostSuccessUpdater(adapter, post, viewType))
}
