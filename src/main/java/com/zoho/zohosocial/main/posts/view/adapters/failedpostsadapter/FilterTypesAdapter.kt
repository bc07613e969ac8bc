/*
 * Builds the failed post type filter rows, one per FailedTypeModel, labelled as unpublished,
 * unattempted or failed posts. The selected row shows a tick and a white background. A tap selects
 * only the tapped row in the shared typeList, hands that list to the hosting FailedPostsFilter
 * through updateTypeList and redraws all rows.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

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
import com.zoho.zohosocial.databinding.FailedPostsFilterTypeBinding
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypeModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypes
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter

class FilterTypesAdapter(var typeList: ArrayList<FailedTypeModel> = ArrayList()) :
    RecyclerView.Adapter<FilterTypesAdapter.MyViewHolder>() {

    lateinit var ctx: Context

    class MyViewHolder(binding: FailedPostsFilterTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val typeFrame: FrameLayout = binding.typeFrame
        val type: TextView = binding.type
        val tick: ImageView = binding.tick
    }

    private lateinit var mBinding: FailedPostsFilterTypeBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = FailedPostsFilterTypeBinding.inflate(LayoutInflater.from(ctx),
            parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The item is read at the holder's absolute adapter position rather than at the position
        // argument.
        val bean: Any? = typeList[holder.absoluteAdapterPosition]
        val type = bean as FailedTypeModel
        // Both branches set the tick and background so a recycled row does not keep the previous
        // item's look.
        if (type.isSelected) {
            holder.tick.visibility = View.VISIBLE
            holder.type.setBackgroundResource(R.drawable.textview_filter_white)
        } else {
            holder.tick.visibility = View.INVISIBLE
            holder.type.setBackgroundResource(0)
        }
        // A type outside these three leaves the label as it was last set on this view.
        if (type.type == FailedTypes.UNPUBLISHED) {
            holder.type.text = ctx.resources.getString(R.string.posts_all_unpublished_posts)
        } else if (type.type == FailedTypes.UNATTEMPTED) {
            holder.type.text = ctx.resources.getString(R.string.posts_unattempter_posts)
        } else if (type.type == FailedTypes.FAILED) {
            holder.type.text = ctx.resources.getString(R.string.posts_failed_posts)
        }
        // Only the tapped row ends up selected: with three types, tapping index 1 gives false,
        // true, false.
        holder.typeFrame.setOnClickListener {
            var index = 0
            typeList.forEach { type ->
                type.isSelected = index == holder.absoluteAdapterPosition
                index++
            }
            (ctx as FailedPostsFilter).updateTypeList(typeList)
            // All rows may have changed, so the whole list is rebound; the context must be a
            // FailedPostsFilter for the cast above to succeed.
            notifyDataSetChanged()
        }
        holder.type.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
