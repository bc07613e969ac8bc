/*
 * Shows the scheduled-post network filter as a single-choice list of ScheduledPostNetworkModel
 * rows. Each row shows either the all-networks label or a network name and icon, plus a check and
 * a white background when it is selected. Tapping a row marks only that row as selected, passes
 * the adapter's own list to the hosting ScheduledPostsFilter through updateNetworkList, and
 * redraws every row. Because the host receives the same list object, the selection is kept in the
 * models themselves.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.PublishedPostsFilterNetworksBinding
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostNetworkModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter

class FilterNetworksAdapter(private val networkList: ArrayList<ScheduledPostNetworkModel> = arrayListOf()) :
    RecyclerView.Adapter<FilterNetworksAdapter.MyViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind. The click handler
     * casts it to ScheduledPostsFilter, so this list must be hosted in that context.
     */
    lateinit var ctx: Context

    /**
     * Holds only the most recently inflated binding. Each holder keeps its own view references, so
     * binding never reads this field.
     */
    private lateinit var mBinding: PublishedPostsFilterNetworksBinding

    // ViewHolder for a network filter item
    class MyViewHolder(binding: PublishedPostsFilterNetworksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val networkText = binding.networkText
        val selectediv = binding.selectediv
        val networkFrame = binding.networkFrame
        val networkImage = binding.networkImage
        val networkSelectionFrame = binding.networkSelectionFrame

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context

        mBinding = PublishedPostsFilterNetworksBinding.inflate(
                LayoutInflater.from(ctx), parent, false
        )

        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return networkList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val network = networkList[position].network
        val isNetworkSelected = networkList[position].isSelected

        // The ALL entry has no icon, so its image is hidden. The other branch makes the image
        // visible again because a recycled holder may have shown an ALL row before.
        if(network == NetworkObject.ALL) {
            holder.networkText.text = ctx.resources.getString(R.string.network_all)
            holder.networkImage.visibility = View.GONE
        } else {
            holder.networkImage.visibility = View.VISIBLE
            holder.networkText.text = SocialNetworkUtil.getNetworkDisplayName(network)
            holder.networkImage.setImageResource(ResourceManager.getConnectIcon(network))
        }

        // Both branches set the check mark and background because recycled holders keep their
        // earlier state. INVISIBLE keeps the check's space in the layout, and resource 0 removes
        // the background.
        if (isNetworkSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.networkSelectionFrame.setBackgroundResource(R.drawable.textview_filter_white)
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            holder.networkSelectionFrame.setBackgroundResource(0)
        }

        // Single choice: the loop compares each index with the holder's current adapter position,
        // so tapping index 1 of three rows leaves the flags false, true, false. Tapping the row
        // that is already selected still repeats the host callback and the full refresh.
        holder.networkFrame.setOnClickListener {
            var count = 0
            for (networkModel in networkList) {
                networkModel.isSelected = count == holder.absoluteAdapterPosition
                count++
            }
            (ctx as ScheduledPostsFilter).updateNetworkList(networkList)
            notifyDataSetChanged()
        }

        holder.networkText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
