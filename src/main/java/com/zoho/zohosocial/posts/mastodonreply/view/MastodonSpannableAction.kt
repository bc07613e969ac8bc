/*
 * Builds the post's styled text with TextParsers, then hands a StatusTextUpdater to RunOnUiThread
 * to display it.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import android.text.SpannableString

import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread

internal fun applyMastodonSpannable(adapter: MastodonReplyAdapter, holder: MastodonReplyAdapter.MyViewHolder, post: Post) {
    // The status view's current text is copied into a SpannableString, which is the parser's
    // input.
    val text = SpannableString(holder.status.text)
    val postText = TextParsers.getMastodonSpannable(post, adapter.mContext, text)
    RunOnUiThread(adapter.mContext)
        .safely(StatusTextUpdater(post, holder, postText))
}
