/*
 * Binds the status text of a draft detail row. A non-empty message shows the spannable; an empty
 * one hides both the status and its viewmore button. After layout, text longer than
 * LINE_LIMIT_PER_POST lines is clipped, and viewmore is offered to expand it.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraftDetail

internal class DraftDetailPayloadStatusTextUpdate(private val message:String,private val holder:RecyclerView.ViewHolder,private val text:Spannable):()->Unit{
    override fun invoke(){
        if(message.isNotEmpty()){
            (holder as VHDraftDetail).status.visibility = View.VISIBLE
            holder.status.text = text

            // collapse long texts to 8 lines once the layout is known
            holder.status.post {
                // lineCount is only reliable after layout, which is why this check runs inside
                // post. A status one line over the limit is clipped and shows viewmore; one
                // exactly at the limit is shown in full.
                if (holder.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {
                    holder.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    holder.viewmore.visibility = View.VISIBLE
                } else {
                    // Resetting to MAX_VALUE clears any clip left from an earlier bind of this
                    // reused holder.
                    holder.status.maxLines = Integer.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        }else{
            (holder as VHDraftDetail).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }
        holder.viewmore.setOnClickListener{
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
