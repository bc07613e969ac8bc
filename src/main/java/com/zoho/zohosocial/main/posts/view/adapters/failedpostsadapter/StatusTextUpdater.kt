/*
 * Puts the message's styled text into a VHFailedPost holder and caps it at 8 lines, showing a view
 * more control when it runs longer. An empty message hides both the status and the control.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import android.text.Spannable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedPost

// Shows the status text collapsed to 8 lines, with a "view more" control to expand it.
internal class StatusTextUpdater(
    private val message: String,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable
) : () -> Unit {

    override fun invoke() {
        if (message.isNotEmpty()) {
            (holder as VHFailedPost).status.visibility = View.VISIBLE
            holder.status.text = text
            // lineCount is only known after layout, so the check is posted: 12 lines are capped at
            // 8 with view more shown, 5 lines stay uncapped.
            holder.status.post{
                if (holder.status.lineCount > 8) {
                    holder.status.maxLines = 8
                    holder.viewmore.visibility = View.VISIBLE
                } else {
                    holder.status.maxLines = Int.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        } else {
            (holder as VHFailedPost).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }
        // Tapping view more removes the line cap and hides the control.
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
