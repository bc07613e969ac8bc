/*
 * Fills a VHApprovalStory holder's status text when invoked. An empty message hides both status
 * and view-more. Otherwise the text is shown and, once laid out, capped at LINE_LIMIT_PER_POST
 * lines, with a view-more button that lifts the cap.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalStory
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ApprovalStoryStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // message is read through its Ref at call time, so the value it holds then decides the
        // branch.
        if (message.element.isNotEmpty()) {
            (holder as VHApprovalStory).status.visibility = View.VISIBLE
            // The text must be set before the posted check so that lineCount measures this text
            // once it is laid out.
            holder.status.text =
                text
            // Collapse long text to 8 lines and offer "view more"
            holder.status.post {
                if (holder.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {
                    holder.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    holder.viewmore.visibility =
                        View.VISIBLE
                } else {
                    // Resetting to unlimited matters because a reused holder may still carry a cap
                    // from an earlier item.
                    holder.status.maxLines = Integer.MAX_VALUE
                    holder.viewmore.visibility =
                        View.GONE
                }
            }
        } else {
            (holder as VHApprovalStory).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        // The tap removes the cap for good and hides the button.
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
