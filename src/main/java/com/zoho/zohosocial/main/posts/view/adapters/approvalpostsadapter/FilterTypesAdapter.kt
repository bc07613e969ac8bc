/*
 * Shows approval-post status types as a single-choice list for the approval posts filter screen.
 * Each row gets a localized label for its status, plus a check mark and white background when
 * selected. Tapping an unselected row makes it the only selected entry in the list, reports the
 * list to the hosting ApprovalPostsFilter, and redraws all rows. Tapping the row that is already
 * selected does nothing.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ScheduledPostsFilterTypesItemBinding
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostTypeModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter

class FilterTypesAdapter(private var typesList: ArrayList<ApprovalPostTypeModel>) :
    RecyclerView.Adapter<FilterTypesAdapter.MyViewHolder>() {

    private lateinit var mBinding: ScheduledPostsFilterTypesItemBinding
    /**
     * This is set from the parent in onCreateViewHolder and reused when binding labels and
     * handling taps.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            ScheduledPostsFilterTypesItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)

    }

    override fun getItemCount(): Int {
        return typesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Reads the item at absoluteAdapterPosition rather than the position argument; statuses
        // not matched here fall back to the "all" label.
        holder.typesLabel.text = when (typesList[holder.absoluteAdapterPosition].type) {
            ApprovalPostStatusType.ALL -> ctx.resources.getString(R.string.lbl_approval_posts_status_all)
            ApprovalPostStatusType.UNDER_REVIEW -> ctx.resources.getString(R.string.lbl_approval_posts_status_under_review)
            ApprovalPostStatusType.YET_TO_REVIEW -> ctx.resources.getString(R.string.lbl_approval_posts_status_yet_to_review)
            ApprovalPostStatusType.APPROVED -> ctx.resources.getString(R.string.lbl_approval_posts_status_approved)
            ApprovalPostStatusType.REJECTED -> ctx.resources.getString(R.string.lbl_approval_posts_status_rejected)
            ApprovalPostStatusType.TIME_ELAPSED -> ctx.resources.getString(R.string.lbl_approval_posts_status_time_elapsed)
            else ->  ctx.resources.getString(R.string.lbl_approval_posts_status_all)
        }


        if (typesList[holder.absoluteAdapterPosition].isSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.typesLabel.setBackgroundResource(
                R.drawable.textview_filter_white
            )
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            // Resource id 0 removes any background kept from a recycled, previously selected row.
            holder.typesLabel.setBackgroundResource(0)
        }

        holder.typeFrame.setOnClickListener {
            // This guard makes re-tapping the current choice a no-op, so updateTypeList is not
            // called again.
            if (!typesList[holder.absoluteAdapterPosition].isSelected) {
                var pos = 0
                for (type in typesList) {
                    // For example, tapping row 1 of 3 sets isSelected to false, true, false.
                    type.isSelected = pos == holder.absoluteAdapterPosition
                    pos++
                }
                (ctx as ApprovalPostsFilter).updateTypeList(typesList)
                notifyDataSetChanged()
            }


        }
        // The semibold typeface is applied on every bind, whether or not the row is selected.
        holder.typesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }


    class MyViewHolder(binding: ScheduledPostsFilterTypesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val typeFrame: FrameLayout = binding.typeFrame
        val typesLabel: TextView = binding.typeLabel
        val selectediv: ImageView = binding.selectediv

    }
}
