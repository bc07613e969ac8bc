/*
 * Shows suggested tag strings as "@"-prefixed rows and hands the tapped one to the
 * OnSelectionListener. onCreateViewHolder stores the parent's context in ctx, and onBindViewHolder
 * then uses it to load fonts.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.SuggestedUserTagItemBinding

class SuggestedTagsAdapter( val tags: ArrayList<String>, val listener: OnSelectionListener) :
    RecyclerView.Adapter<SuggestedTagsAdapter.ViewHolder>() {
    class ViewHolder(binding: SuggestedUserTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tag: TextView = binding.txtTagName
        val tagFrame: LinearLayout = binding.tagFrame
    }

    /**
     * This is lateinit and set only in onCreateViewHolder, so reading it before any row has been
     * created throws.
     */
    lateinit var ctx: Context
    lateinit var mBinding: SuggestedUserTagItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = SuggestedUserTagItemBinding.inflate(
            LayoutInflater.from(
            ctx
        ), parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        // "jane" is shown as "@jane" and "@jane" is kept as it is, so the prefix is never doubled.
        holder.tag.text = if(tag.startsWith("@")) tag else "@$tag"
        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

        holder.tagFrame.setOnClickListener {
            // The position is looked up at tap time rather than taken from the bound position, so
            // the tag sent matches the row's current index even if items have shifted.
            val text = tags[holder.absoluteAdapterPosition]
            listener.onTagSelected(if(text.startsWith("@")) text else "@$text")
        }

        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    interface OnSelectionListener {
        fun onTagSelected(tagName: String)
    }
}
