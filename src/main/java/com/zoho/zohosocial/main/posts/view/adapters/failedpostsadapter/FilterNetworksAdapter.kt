/*
 * Builds the network filter rows for the failed posts filter screen, one row per
 * FailedPostNetworkModel. Each row shows a label and, except for the NetworkObject.ALL entry, the
 * network's icon. The selected row gets a tick and a white background. A tap rewrites isSelected
 * across the shared networkList, passes that same list to the hosting FailedPostsFilter, then
 * redraws every row.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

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
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostNetworkModel
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter

class FilterNetworksAdapter(var networkList: ArrayList<FailedPostNetworkModel> = ArrayList()) :
    RecyclerView.Adapter<FilterNetworksAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder and read later by binding and the click handler, so rows must be
     * created before they are bound.
     */
    lateinit var ctx: Context

    class MyViewHolder(binding: PublishedPostsFilterNetworksBinding) :
            RecyclerView.ViewHolder(binding.root) {

        val networkText: TextView = binding.networkText
        val selectediv: ImageView = binding.selectediv
        val networkFrame: FrameLayout = binding.networkFrame
        val networkImage: ImageView = binding.networkImage
        val networkSelectionFrame: RelativeLayout = binding.networkSelectionFrame
    }

    private lateinit var mBinding: PublishedPostsFilterNetworksBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = PublishedPostsFilterNetworksBinding.inflate(LayoutInflater.from(ctx),
            parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return networkList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val bean: Any = networkList[position]
        val networkModel = bean as FailedPostNetworkModel
        val network = networkModel.network
        val isSelected = networkModel.isSelected

        // The ALL entry hides the icon; other networks set it visible again because a recycled row
        // may have hidden it.
        if (network == NetworkObject.ALL) {

            holder.networkText.text = ctx.resources.getString(R.string.network_all)
            holder.networkImage.visibility = View.GONE
        } else {
            holder.networkImage.visibility = View.VISIBLE
            holder.networkText.text = SocialNetworkUtil.getNetworkDisplayName(network)
            holder.networkImage.setImageResource(ResourceManager.getConnectIcon(network))
        }
        // Both branches reset the tick and background so a recycled row never keeps another item's
        // selection look; INVISIBLE keeps the tick's space.
        if (isSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.networkSelectionFrame.setBackgroundResource(R.drawable.textview_filter_white)
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            holder.networkSelectionFrame.setBackgroundResource(0)
        }
        // Single choice: only the row at the holder's current position is selected, so tapping row
        // 2 of four gives false, false, true, false.
        holder.networkFrame.setOnClickListener {
            var index = 0
            networkList.forEach { net ->
                net.isSelected = index == holder.absoluteAdapterPosition
                index++
            }
            (ctx as FailedPostsFilter).updateNetworkList(networkList)
            // Every row's selection may have changed, so all rows are rebound; the context must be
            // a FailedPostsFilter or the cast above throws.
            notifyDataSetChanged()
        }
        holder.networkText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
