package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledPostDetail
import kotlin.jvm.internal.Ref

/** Shows the post message, collapsed to 8 lines with a "view more" toggle when longer. */
internal class ScheduledPostDetailStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable
) : () -> Unit {

    override fun invoke() {
        // The holder must be a VHScheduledPostDetail, or the cast throws.
        val detail = holder as VHScheduledPostDetail
        // The message is read when invoked, not when the lambda was created
        if (message.element.length > 0) {
            detail.status.visibility = View.VISIBLE
            detail.status.text = text
            // Line count is only known after layout
            detail.status.post {
                // Text of 9 or more lines is clipped to 8 with view more shown. Shorter text is
                // reset to unlimited lines, clearing any clip left on a reused row.
                if (detail.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {
                    detail.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    detail.viewmore.visibility = View.VISIBLE
                } else {
                    detail.status.maxLines = Int.MAX_VALUE
                    detail.viewmore.visibility = View.GONE
                }
            }
        } else {
            detail.status.visibility = View.GONE
            detail.viewmore.visibility = View.GONE
        }
        // Expanding is one-way; nothing here collapses the text again.
        detail.viewmore.setOnClickListener {
            detail.status.maxLines = Int.MAX_VALUE
            detail.viewmore.visibility = View.GONE
        }
    }
}
