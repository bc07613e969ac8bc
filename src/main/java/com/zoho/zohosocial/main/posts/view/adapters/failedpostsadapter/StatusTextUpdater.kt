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

    /**
     * An empty message hides both the status and view more. The click listener is set again on
     * every call because holders are reused.
     */
    override fun invoke() {
        if (message.isNotEmpty()) {
            (holder as VHFailedPost).status.visibility = View.VISIBLE
            (holder as VHFailedPost).status.text = text
            (holder as VHFailedPost).status.post{
                // lineCount is known only after layout, so this check runs in post; text over 8
                // lines is cut to 8 with view more shown.
                if ((holder as VHFailedPost).status.lineCount > 8) {
                    (holder as VHFailedPost).status.maxLines = 8
                    (holder as VHFailedPost).viewmore.visibility = View.VISIBLE
                } else {
                    (holder as VHFailedPost).status.maxLines = Int.MAX_VALUE
                    (holder as VHFailedPost).viewmore.visibility = View.GONE
                }
            }
        } else {
            (holder as VHFailedPost).status.visibility = View.GONE
            (holder as VHFailedPost).viewmore.visibility = View.GONE
        }
        (holder as VHFailedPost).viewmore.setOnClickListener {
            (holder as VHFailedPost).status.maxLines = Integer.MAX_VALUE
            (holder as VHFailedPost).viewmore.visibility = View.GONE
        }
    }
}
