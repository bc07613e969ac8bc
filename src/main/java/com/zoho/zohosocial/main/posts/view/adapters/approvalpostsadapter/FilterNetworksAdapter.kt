/*
 * Lists social networks as single-choice filter rows for the approval posts filter screen. Each
 * row shows either the localized "all" label or a network's display name and connect icon, with a
 * check mark and white background when selected. A tap marks only the tapped row as selected
 * across the list, passes that list to the hosting ApprovalPostsFilter, and redraws every row. The
 * ApprovalPostNetworkModel objects handed in are changed in place.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.PublishedPostsFilterNetworksBinding
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostNetworkModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter

class FilterNetworksAdapter(private var networkList: ArrayList<ApprovalPostNetworkModel> = ArrayList()) :
    RecyclerView.Adapter<FilterNetworksAdapter.MyViewHolder>() {

    /**
     * Holds only the most recently inflated row binding; each holder keeps its own views, so this
     * field is not read after creation.
     */
    private lateinit var mBinding: PublishedPostsFilterNetworksBinding
    /**
     * This is assigned in onCreateViewHolder, and it must be an ApprovalPostsFilter for the click
     * handler's cast to succeed.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = PublishedPostsFilterNetworksBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)

    }

    override fun getItemCount(): Int {
        return networkList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mNetwork = networkList[position].network
        val isSelected = networkList[position].isSelected

        // The ALL entry has no icon, so the image is hidden; other networks make it visible again,
        // since rows are recycled.
        if (mNetwork == NetworkObject.ALL) {
            holder.networkText.text = ctx.resources.getString(R.string.network_all)
            holder.networkImage.visibility = View.GONE
        } else {
            holder.networkImage.visibility = View.VISIBLE
            holder.networkText.text = SocialNetworkUtil.getNetworkDisplayName(mNetwork)
            holder.networkImage.setImageResource(ResourceManager.getConnectIcon(mNetwork))
        }

        if (isSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.networkSelectionFrame.setBackgroundResource(
                R.drawable.textview_filter_white
            )
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            // Resource id 0 clears the background left over from a previously selected row.
            holder.networkSelectionFrame.setBackgroundResource(0)
        }



        // Unlike the types list, this handler runs even when the tapped row is already selected,
        // so the host is notified again.
        holder.networkFrame.setOnClickListener {
            var pos = 0
            for (network in networkList) {
                // Single selection: tapping row 2 of 4 leaves isSelected true only at index 2.
                network.isSelected = pos == holder.absoluteAdapterPosition
                pos++
            }
            (ctx as ApprovalPostsFilter).updateNetworkList(networkList)
            // A full refresh is used because two rows change at once: the old selection and the
            // new one.
            notifyDataSetChanged()
        }

        holder.networkText.typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }


    class MyViewHolder(binding: PublishedPostsFilterNetworksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val networkText: TextView = binding.networkText
        val selectediv: ImageView = binding.selectediv
        val networkFrame: FrameLayout = binding.networkFrame
        val networkImage: ImageView = binding.networkImage
        val networkSelectionFrame: RelativeLayout = binding.networkSelectionFrame

    }
}
