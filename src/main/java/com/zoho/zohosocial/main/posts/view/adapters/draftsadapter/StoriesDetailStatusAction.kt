/*
 * Shows a story draft's status text in a VHStoriesDraftDetail row and clamps it to eight lines
 * with a view-more control. The message here is a plain String that is checked for emptiness, and
 * a holder of any other type makes the cast throw.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHStoriesDraftDetail

internal class StoriesDetailStatusAction(private val message: String, private val holder: RecyclerView.ViewHolder, private val text: Spannable) :
    Function0<Unit> {
    override fun invoke() {
        if (message.isNotEmpty()) {

            (holder as VHStoriesDraftDetail).status.visibility = View.VISIBLE
            holder.status.text = text
            // The line count is read after layout through post, since it is not valid right after
            // setting the text. For example, 9 lines become 8 and view more is shown.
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
            (holder as VHStoriesDraftDetail).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }

        // A tap on view more lifts the line limit and hides the control, and the listener is bound
        // even when the status is hidden.
        holder.viewmore.setOnClickListener {
            holder.status.maxLines = Int.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
