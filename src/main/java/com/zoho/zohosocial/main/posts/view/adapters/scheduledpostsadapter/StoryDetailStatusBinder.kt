/*
 * Binds a story-detail row's status text, capping it at eight lines behind a view-more button that
 * expands it fully when tapped.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStoryDetail

class StoryDetailStatusBinder(
    private val message: String,
    private val holder: VHScheduledStoryDetail,
    private val text: Spannable
) : () -> Unit {
    override fun invoke() {
        if (message.isNotEmpty()) {
            holder.status.visibility = View.VISIBLE
            holder.status.text = text
            // Posted so the line count is read after the text has been laid out. For example, 10
            // lines gives maxLines 8 and shows view-more.
            holder.status.post {
                if (holder.status.lineCount > 8) {
                    holder.status.maxLines = 8
                    holder.viewmore.visibility = View.VISIBLE
                } else {
                    holder.status.maxLines = Int.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        } else {
            holder.status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        /* show more */
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Int.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
