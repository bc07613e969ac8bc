/*
 * Binds the status text and its "View more" button on a VHFailedPostDetail holder. A non-empty
 * message shows the spannable text. After layout, text longer than 8 lines is clamped to 8 and the
 * button appears. Clicking the button lifts the limit and hides it, and an empty message hides
 * both views.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import android.text.Spannable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedPostDetail

/**
 * Handles status text visibility plus "View more" expand/collapse for failed post detail view.
 */
internal class PostDetailStatusBinder(
    private val message: String,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable,
) : () -> Unit {
    override fun invoke() {
        val holder = holder as VHFailedPostDetail
        if (message.isNotEmpty()) {
            holder.status.visibility = View.VISIBLE
            holder.status.text = text

            // lineCount is only valid once the view has been laid out, so the check waits for the
            // posted run. For example, 12 lines are clamped to 8, while 5 lines stay unlimited.
            holder.status.post {
                if (holder.status.lineCount > 8) {
                    holder.status.maxLines = 8
                    holder.viewmore.visibility = View.VISIBLE
                } else {
                    // Resetting the limit matters because a recycled holder may still carry the
                    // 8-line clamp from an earlier item.
                    holder.status.maxLines = Int.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        } else {
            holder.status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Int.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
