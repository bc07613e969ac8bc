package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPostDetail
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shows the post text in a VHApprovalPostDetail, collapsing it past eight lines.
 */
internal class ApprovalPostDetailStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // An empty message hides both the text and "view more", so a recycled row never shows the
        // previous post's text.
        if (message.element.isNotEmpty()) {
            (holder as VHApprovalPostDetail).status.visibility = View.VISIBLE
            (holder as VHApprovalPostDetail).status.text =
                text
            // Collapse long text to 8 lines and offer "view more"
            (holder as VHApprovalPostDetail).status.post {
                // Runs after layout, because lineCount is only known once the TextView has laid
                // out its text. For example, 12 lines show 8 plus "view more", while 5 lines show
                // all of them.
                if ((holder as VHApprovalPostDetail).status.lineCount > 8) {
                    (holder as VHApprovalPostDetail).status.maxLines = 8
                    (holder as VHApprovalPostDetail).viewmore.visibility =
                        View.VISIBLE
                } else {
                    (holder as VHApprovalPostDetail).status.maxLines = Integer.MAX_VALUE
                    (holder as VHApprovalPostDetail).viewmore.visibility =
                        View.GONE
                }
            }
        } else {
            (holder as VHApprovalPostDetail).status.visibility = View.GONE
            (holder as VHApprovalPostDetail).viewmore.visibility = View.GONE
        }

        (holder as VHApprovalPostDetail).viewmore.setOnClickListener {
            (holder as VHApprovalPostDetail).status.maxLines = Integer.MAX_VALUE
            (holder as VHApprovalPostDetail).viewmore.visibility = View.GONE
        }
    }
}
