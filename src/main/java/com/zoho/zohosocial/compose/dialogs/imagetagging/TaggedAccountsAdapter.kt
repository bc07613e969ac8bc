/*
 * Lists tagged accounts as "@"-prefixed user names, and each row has a delete area and an edit
 * area. A tap on deleteFrame goes to onTagDeleted and a tap on tagFrame goes to onTagEdited. Both
 * callbacks receive the MediaImageTag at the row's current position. onCreateViewHolder stores the
 * parent's context in ctx before any bind uses it for fonts.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.databinding.CollabTagsItemBinding

class TaggedAccountsAdapter( val taggedAccounts: ArrayList<MediaImageTag>, val listener: DeleteTagListener) :
    RecyclerView.Adapter<TaggedAccountsAdapter.ViewHolder>() {
    class ViewHolder(binding: CollabTagsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tag: TextView = binding.txtTagName
        val deleteFrame: FrameLayout = binding.deleteFrame
        val tagFrame: LinearLayout = binding.tagFrame
    }

    lateinit var ctx: Context
    lateinit var mBinding: CollabTagsItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = CollabTagsItemBinding.inflate(
            LayoutInflater.from(
            ctx
        ), parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = taggedAccounts[position]
        // Adds "@" to userName only when it lacks one, so "jane" becomes "@jane" and "@jane" stays
        // unchanged.
        holder.tag.text = if(tag.userName.startsWith("@")) tag.userName else "@${tag.userName}"
        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

        holder.deleteFrame.setOnClickListener {
            // The index is read when the row is tapped, so after earlier rows are removed, the
            // item passed is the one now shown in this row.
            listener.onTagDeleted(taggedAccounts[holder.absoluteAdapterPosition])
        }

        holder.tagFrame.setOnClickListener {
            listener.onTagEdited(taggedAccounts[holder.absoluteAdapterPosition])
        }

        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        return taggedAccounts.size
    }

    /**
     * Each callback receives the whole MediaImageTag rather than just the name, so the caller gets
     * the exact list entry to remove or edit.
     */
    interface DeleteTagListener {
        fun onTagDeleted(mediaTag :MediaImageTag)
        fun onTagEdited(mediaTag: MediaImageTag)
    }
}
