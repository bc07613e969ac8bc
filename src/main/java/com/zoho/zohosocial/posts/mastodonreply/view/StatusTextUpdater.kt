/*
 * Fills a reply row's status text and decides whether to offer a view-more control.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import android.text.Spannable
import android.view.View

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

internal class StatusTextUpdater(
    private val post: Post,
    private val holder: MastodonReplyAdapter.MyViewHolder,
    private val text: Spannable
) : () -> Unit {
    override fun invoke() {

        if (post.content.length > 0) {
            holder.status.visibility = View.VISIBLE
            holder.status.text = text.trim()
            // lineCount is valid only after layout, so the check runs in a posted runnable. With 9
            // lines view-more is shown, and with 8 it is hidden.
            holder.status.post {
                if (holder.status.lineCount > 8) {
                    holder.viewMore.visibility = View.VISIBLE
                } else {
                    holder.viewMore.visibility = View.GONE
                }
            }
        } else {
            holder.status.visibility = View.GONE
            holder.viewMore.visibility = View.GONE
        }

        // Tapping view-more removes the line limit so the full text shows, and hides the button.
        holder.viewMore.setOnClickListener {
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewMore.visibility = View.GONE
        }
    }
}
