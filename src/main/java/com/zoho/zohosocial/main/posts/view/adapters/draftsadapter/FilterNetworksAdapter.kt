/*
 * Shows one row per network in the drafts filter and keeps exactly one row selected. Binding reads
 * each model's network and isSelected flag, with the ALL entry shown as a label only. A tap
 * rewrites isSelected across the whole list, hands that same list to the DraftsFilter screen and
 * redraws every row. The context captured when rows are created is used for strings, fonts and
 * that screen cast, so the parent's context must be a DraftsFilter.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.annotation.SuppressLint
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
import com.zoho.zohosocial.main.posts.model.drafts.DraftsNetworkModel
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter

import java.util.ArrayList

class FilterNetworksAdapter (
    var networkList: ArrayList<DraftsNetworkModel> = ArrayList()
): RecyclerView.Adapter<FilterNetworksAdapter.MyViewHolder>() {

    /**
     * Set from the parent on each onCreateViewHolder; reading it before any row is created throws
     * because it is lateinit.
     */
    lateinit var ctx:Context
    /**
     * Overwritten on every row creation; each holder keeps its own views, so this only ever refers
     * to the latest inflated row.
     */
    lateinit var mBinding:PublishedPostsFilterNetworksBinding

    class MyViewHolder(binding : PublishedPostsFilterNetworksBinding) : RecyclerView.ViewHolder(binding.root) {
        val networkText: TextView = binding.networkText
        val selectediv:ImageView = binding.selectediv
        val networkFrame: FrameLayout = binding.networkFrame
        val networkImage:ImageView = binding.networkImage
        val networkSelectionFrame:RelativeLayout = binding.networkSelectionFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx=parent.context
        mBinding=PublishedPostsFilterNetworksBinding.inflate(LayoutInflater.from(ctx),parent,false)
        return MyViewHolder(mBinding)
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position indexes networkList directly, so the list must not change size without
        // notifying the adapter.
        val networkObj=networkList[position]
        val network=networkObj.network
        val isSelected=networkObj.isSelected
        // The ALL entry gets a localized label and hides the network icon.
        if(network==NetworkObject.ALL){
            holder.networkText.text=ctx.resources.getString(R.string.network_all)
            holder.networkImage.visibility=View.GONE

        }else{
            // Made visible again because a recycled holder may last have shown the ALL row with
            // the icon gone.
            holder.networkImage.visibility=View.VISIBLE
            val networkName=SocialNetworkUtil.getNetworkDisplayName(network)
            holder.networkText.text=networkName
            holder.networkImage.setImageResource(ResourceManager.getConnectIcon(network))
        }

        if(isSelected){
            holder.selectediv.visibility=View.VISIBLE
            holder.networkSelectionFrame.setBackgroundResource(R.drawable.textview_filter_white)
        }else{
            // INVISIBLE keeps the tick's space so the label does not shift between selected and
            // unselected rows; resource 0 clears the background.
            holder.selectediv.visibility=View.INVISIBLE
            holder.networkSelectionFrame.setBackgroundResource(0)
        }

        // Select only the tapped network and pass the list back to the filter screen
        holder.networkFrame.setOnClickListener {
            // The position is read at click time, not captured at bind; with three items and a tap
            // on index 1 the flags become false, true, false.
            for((index,itm) in networkList.withIndex()){
                itm.isSelected = index == holder.absoluteAdapterPosition
            }
            (ctx as DraftsFilter).updateNetworkList(networkList)
            // Every row is redrawn because the previously selected row could be anywhere in the
            // list.
            notifyDataSetChanged()
        }

        holder.networkText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    override fun getItemCount(): Int {
        return networkList.size
    }
}
