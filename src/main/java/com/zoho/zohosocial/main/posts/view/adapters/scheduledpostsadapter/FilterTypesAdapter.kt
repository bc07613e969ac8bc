/*
 * Shows the scheduled-post type filter as a single-choice list of ScheduledPostTypeModel rows.
 * Each row is labelled from a string resource chosen by its ScheduledPostTypes value, and the
 * selected row gets a check and a white background. Tapping an unselected row clears every other
 * selection, passes the same list to the hosting ScheduledPostsFilter through updateTypeList, and
 * rebinds all rows. Tapping the row that is already selected does nothing. The context and binding
 * are captured in onCreateViewHolder, which RecyclerView calls before it binds the holder it
 * created.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ScheduledPostsFilterTypesItemBinding
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypeModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter

class FilterTypesAdapter(private val typesList: ArrayList<ScheduledPostTypeModel>) :
    RecyclerView.Adapter<FilterTypesAdapter.MyViewHolder>() {
    /**
     * Set from the parent view group on each inflate. The tap handler casts it to
     * ScheduledPostsFilter, so this list must be hosted in that context.
     */
    lateinit var ctx: Context

    /**
     * Overwritten on every inflate and never read afterwards, since each holder keeps its own view
     * references.
     */
    private lateinit var mBinding: ScheduledPostsFilterTypesItemBinding

    // ViewHolder for a post type filter item
    class MyViewHolder(binding: ScheduledPostsFilterTypesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            val typeFrame = binding.typeFrame
            val typesLabel = binding.typeLabel
            val selectediv = binding.selectediv
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context

        mBinding = ScheduledPostsFilterTypesItemBinding.inflate(
                LayoutInflater.from(ctx), parent, false)

        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return typesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Looks up the item through the holder's absolute adapter position instead of the position
        // argument. The click handler below uses the same lookup.
        val type = typesList[holder.absoluteAdapterPosition].type

        // Maps each listed type to its own label. Any other ScheduledPostTypes value shows the
        // same all-scheduled label as ALL.
        when {
            type == ScheduledPostTypes.ALL -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_scheduled_all)
            }
            type == ScheduledPostTypes.CUSTOM_SCHEDULED -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_custom_scheduled)
            }
            type == ScheduledPostTypes.BULK_SCHEDULED -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_bulk_scheduled)
            }
            type == ScheduledPostTypes.CUSTOM_QUEUED -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_custom_queued)
            }
            type == ScheduledPostTypes.SMARTQ_POSTS -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_smart_queued)
            }
            type == ScheduledPostTypes.REPEAT_SCHEDULED -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_repeat_scheduled)
            }
            else -> {
                holder.typesLabel.text = ctx.resources.getString(R.string.posts_scheduled_all)
            }
        }

        // The selected row gets the check and the white filter background. The else branch clears
        // both, which a recycled holder needs so that an earlier selection does not linger.
        if (typesList[holder.absoluteAdapterPosition].isSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.typesLabel.setBackgroundResource(R.drawable.textview_filter_white)
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            holder.typesLabel.setBackgroundResource(0)
        }

        holder.typeFrame.setOnClickListener {
            // This guard makes a repeat tap on the current choice a no-op, so the host is not
            // notified again. Otherwise the loop sets only the tapped index to true: with four
            // types and a tap on index 2, the flags become false, false, true, false.
            if (!typesList[holder.absoluteAdapterPosition].isSelected) {
                var count = 0
                for (statTypes in typesList) {
                    statTypes.isSelected = count == holder.absoluteAdapterPosition
                    count++
                }
                (ctx as ScheduledPostsFilter).updateTypeList(typesList)
                notifyDataSetChanged()
            }
        }

        // The semibold face is applied to the label on every bind, using the context captured at
        // inflate time.
        holder.typesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
