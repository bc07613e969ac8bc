package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStory
import kotlin.jvm.internal.Ref

/** Shows the story message, collapsed to 8 lines with a "view more" toggle when longer. */
internal class ScheduledStoryStatusBinder(
    private val message: Ref.ObjectRef<String>,
    private val holder: RecyclerView.ViewHolder,
    private val text: Spannable
) : () -> Unit {

    override fun invoke() {
        // The holder must be a VHScheduledStory, or the cast throws.
        val story = holder as VHScheduledStory
        // The message is read when invoked, not when the lambda was created
        if (message.element.length > 0) {
            story.status.visibility = View.VISIBLE
            story.status.text = text
            // Line count is only known after layout
            story.status.post {
                // Text of 9 or more lines is clipped to 8 with view more shown. Shorter text is
                // reset to unlimited lines, clearing any clip left on a reused row.
                if (story.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {
                    story.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    story.viewmore.visibility = View.VISIBLE
                } else {
                    story.status.maxLines = Int.MAX_VALUE
                    story.viewmore.visibility = View.GONE
                }
            }
        } else {
            story.status.visibility = View.GONE
            story.viewmore.visibility = View.GONE
        }
        // Expanding is one-way; nothing here collapses the text again.
        story.viewmore.setOnClickListener {
            story.status.maxLines = Int.MAX_VALUE
            story.viewmore.visibility = View.GONE
        }
    }
}
