/*
 * Binds a post's status text into an approval-post row. It shows the spannable when the message is
 * non-empty, caps the text at the line limit once it has been laid out, and wires the view-more
 * button to show the full text.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPost
import kotlin.jvm.internal.Ref

internal class ApprovalPostStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable
) : () -> Unit {

    override fun invoke() {
        // The emptiness test reads the shared ref's current element, while the displayed text
        // comes separately from the spannable.
        if (message.element.isNotEmpty()) {
            (holder as VHApprovalPost).status.visibility = View.VISIBLE
            holder.status.text = text
            // lineCount is only known after layout, so the check runs in a runnable posted to the
            // view's queue.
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
            (holder as VHApprovalPost).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        // This is set on every bind, even when the button is hidden, so a recycled row's button
        // expands this holder's text rather than an earlier one.
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
