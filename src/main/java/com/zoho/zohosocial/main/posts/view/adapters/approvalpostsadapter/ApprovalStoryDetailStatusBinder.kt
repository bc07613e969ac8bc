/*
 * Fills the status text of a story-detail row in the approval list. When the message is empty, it
 * hides both the status and view-more. Otherwise it shows the spannable, trims it to the line
 * limit after layout, and lets view-more lift the limit.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalStoryDetail
import kotlin.jvm.internal.Ref

internal class ApprovalStoryDetailStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable
) : () -> Unit {

    override fun invoke() {
        // Only the ref's element decides visibility; the text shown is the separate spannable
        // passed in.
        if (message.element.isNotEmpty()) {
            (holder as VHApprovalStoryDetail).status.visibility = View.VISIBLE
            holder.status.text = text
            // Posting defers the check until the TextView has laid out the text, because lineCount
            // is not valid before that.
            holder.status.post {

                // Collapse long text to 8 lines and offer "view more"
                if (holder.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {

                    holder.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    holder.viewmore.visibility = View.VISIBLE
                } else {

                    holder.status.maxLines = Integer.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        } else {
            (holder as VHApprovalStoryDetail).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        // The listener is attached even on the empty branch; a tap removes the line cap and hides
        // the button.
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
