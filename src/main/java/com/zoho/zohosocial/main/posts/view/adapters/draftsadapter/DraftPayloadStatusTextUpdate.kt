/*
 * Binds the status text of a draft row. A non-empty message shows the spannable; an empty one
 * hides the status and its viewmore button. Once laid out, text longer than LINE_LIMIT_PER_POST
 * lines is clipped, and viewmore expands it.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.VHDraft

internal class DraftPayloadStatusTextUpdate(private val message:String,private val holder:RecyclerView.ViewHolder,private val text:Spannable):()->Unit{
    override fun invoke(){
        if(message.isNotEmpty()){
            (holder as VHDraft).status.visibility = View.VISIBLE
            holder.status.text = text

            // collapse long texts to 8 lines once the layout is known
            holder.status.post {
                // lineCount is only valid after layout, so the check runs in post. For example,
                // one line past the limit clips the status and shows viewmore; exactly at the
                // limit shows everything.
                if (holder.status.lineCount > AppConstants.PostRendering.LINE_LIMIT_PER_POST) {
                    holder.status.maxLines = AppConstants.PostRendering.LINE_LIMIT_PER_POST
                    holder.viewmore.visibility = View.VISIBLE
                } else {
                    // MAX_VALUE undoes a clip left over from a previous bind of this recycled
                    // holder.
                    holder.status.maxLines = Integer.MAX_VALUE
                    holder.viewmore.visibility = View.GONE
                }
            }
        }else{
            (holder as VHDraft).status.visibility = View.GONE
            holder.viewmore.visibility = View.GONE
        }
        // The listener is set in both branches; a tap expands the status fully and hides viewmore
        // until the next bind.
        holder.viewmore.setOnClickListener{
            holder.status.maxLines = Integer.MAX_VALUE
            holder.viewmore.visibility = View.GONE
        }
    }
}
