/*
 * Shows one avatar per channel, each with a small network badge, and opens channel selection when
 * any avatar is tapped. A Google My Business page always shows a bundled default image. Every
 * other channel loads its profile_picture, with http forced to https. ctx is taken from the parent
 * view and cast to ComposeActivity or ComposeStoryActivity on click.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.ComposeChannelItemBinding

class ChannelsAdapter(var channelsList: ArrayList<RChannel> = arrayListOf<RChannel>()) : RecyclerView.Adapter<ChannelsAdapter.MyViewHolder>() {
    private lateinit var mBinding: ComposeChannelItemBinding
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for both Glide and the click cast.
     */
    lateinit var ctx: Context

    class MyViewHolder(binding: ComposeChannelItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.userImage
        val networkIcon = binding.networkIcon
        val channelFrame = binding.channelFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = ComposeChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return channelsList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Google My Business pages skip the network load and use the bundled drawable.
        if(channelsList[holder.absoluteAdapterPosition]!!.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            Glide.with(ctx).load(R.drawable.ic_gmb_default)
                    .apply(RequestOptions().circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder!!.userImage)
        } else {
            Glide.with(ctx).load(channelsList[holder.absoluteAdapterPosition]!!.profile_picture.replace("http://", "https://"))
                    .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder!!.userImage)
        }

        // The badge comes from the channel's network through ResourceManager, for both branches
        // above.
        holder!!.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(channelsList[holder.absoluteAdapterPosition]!!.network))

        // Every tile does the same thing: it opens the host activity's channel picker rather than
        // acting on that one channel.
        holder.channelFrame.setOnClickListener {
            // Any host that is not a ComposeActivity is treated as a ComposeStoryActivity.
            if (ctx is ComposeActivity) {
                (ctx as ComposeActivity).showChannelSelectionFragment()
            } else
                (ctx as ComposeStoryActivity).showChannelSelectionFragment()
        }
    }
}
