/*
 * Shows the published-post networks as filter rows, each with its display name and connect icon,
 * and marks the selected row with a check image and a white background. Tapping a row makes it the
 * only selected entry in the shared list. The adapter then passes that list to the hosting
 * PublishedPostsFilter screen and redraws every row.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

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
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.PublishedPostsFilterNetworksBinding
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostNetworkModel
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter

/**
 * Taps change the selection flags in this same ArrayList, so the caller's list sees every
 * selection change.
 */
class FilterNetworksAdapter(
    private var networkList: ArrayList<PublishedPostNetworkModel> = arrayListOf()
) : RecyclerView.Adapter<FilterNetworksAdapter.MyViewHolder>() {

    private lateinit var mBinding: PublishedPostsFilterNetworksBinding
    /**
     * Set from the parent in onCreateViewHolder; tap handling casts it to PublishedPostsFilter, so
     * the list only works inside that screen.
     */
    lateinit var ctx: Context
    lateinit var brand: RBrand

    class MyViewHolder(binding: PublishedPostsFilterNetworksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val networkText: TextView = binding.networkText
        val selectediv: ImageView = binding.selectediv
        val networkFrame: FrameLayout = binding.networkFrame
        val networkImage: ImageView = binding.networkImage
        val networkSelectionFrame: RelativeLayout = binding.networkSelectionFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val sessionManager = SessionManager(ctx)
        brand = sessionManager.getCurrentBrand(sessionManager.getCurrentBrandId())
        mBinding = PublishedPostsFilterNetworksBinding.inflate(
            LayoutInflater.from(ctx), parent, false
        )
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return networkList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val network = networkList[position]
        val networkType = network.network
        val isSelected = network.isSelected

        holder.networkText.text = SocialNetworkUtil.getNetworkDisplayName(networkType)

        holder.networkImage.setImageResource(ResourceManager.getConnectIcon(networkType))
        // Recycled holders may still carry another item's state, so both branches set the check
        // icon and the background. INVISIBLE keeps the icon's space, so rows don't shift.
        if (isSelected) {
            holder.selectediv.visibility = View.VISIBLE
            holder.networkSelectionFrame.setBackgroundResource(R.drawable.textview_filter_white)
        } else {
            holder.selectediv.visibility = View.INVISIBLE
            holder.networkSelectionFrame.background = null
        }

        holder.networkFrame.setOnClickListener {
            // Only the tapped network stays selected
            for (index in networkList.indices) {
                // The position is read at tap time, not captured at bind time. For example,
                // tapping the third of four rows leaves the flags false, false, true, false.
                networkList[index].isSelected = index == holder.absoluteAdapterPosition
            }
            (ctx as PublishedPostsFilter).updateNetworkList(networkList)
            // Both the old and the new selected rows change, so every row is rebound.
            notifyDataSetChanged()
        }
        holder.networkText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
