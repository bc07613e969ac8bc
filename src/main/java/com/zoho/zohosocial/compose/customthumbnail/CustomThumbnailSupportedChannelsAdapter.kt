/*
 * Shows channel ids as icons in a RecyclerView, one row per id, each row showing the connect icon
 * that ResourceManager returns for that id.
 */
package com.zoho.zohosocial.compose.customthumbnail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.databinding.ThumnailChannelItemBinding

class CustomThumbnailSupportedChannelsAdapter( var channelsList: ArrayList<Int> = arrayListOf() ) :
    RecyclerView.Adapter<CustomThumbnailSupportedChannelsAdapter.MyViewHolder>() {

    lateinit var ctx: Context
    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * icon view.
     */
    lateinit var mBinding: ThumnailChannelItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // ctx is set on the first view creation, so reading it earlier throws.
        ctx = parent.context
        mBinding = ThumnailChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return channelsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The holder's absolute adapter position picks the id from channelsList.
        val item = channelsList[holder.absoluteAdapterPosition]
        holder.networkIcon.setImageResource(ResourceManager.getConnectIcon(item))
    }

    class MyViewHolder(binding: ThumnailChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val networkIcon: ImageView = binding.networkIcon
    }
}
