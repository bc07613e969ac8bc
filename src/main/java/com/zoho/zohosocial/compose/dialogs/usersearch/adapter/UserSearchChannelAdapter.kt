/*
 * Shows a row of network icons and lets the user pick one. The icon list comes from update through
 * an AsyncListDiffer, and the chosen network is held in selectedChannel. A tap stores the network,
 * reports it through CallBack and redraws every row, so only the chosen icon keeps the blue
 * outline.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.databinding.UserSearchChannelItemBinding

class UserSearchChannelAdapter(var callBack: CallBack) : RecyclerView.Adapter<UserSearchChannelAdapter.ViewHolder>() {
    private lateinit var mBinding: UserSearchChannelItemBinding
    private lateinit var mContext: Context
    /**
     * Network code of the outlined icon; -1 outlines none.
     */
    private var selectedChannel: Int = -1
    private val mDiffer: AsyncListDiffer<Int> = AsyncListDiffer(this, ChannelDataDiffCallBack())
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        mContext = parent.context
        mBinding = UserSearchChannelItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent, false
        )
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val network = mDiffer.currentList[position]
        // The background is cleared on every other icon because a recycled view may still carry
        // the outline from an earlier bind.
        if (network != selectedChannel) {
            holder.ivNetwork.setBackgroundResource(android.R.color.transparent)
        } else
            holder.ivNetwork.background =
                ContextCompat.getDrawable(mContext, R.drawable.rounded_blue_line_bg)
        val icon = ResourceManager.getConnectIcon(network)
        holder.ivNetwork.setImageResource(icon)

        holder.ivNetwork.setOnClickListener {
            val currentNetwork = mDiffer.currentList[holder.absoluteAdapterPosition]
            selectedChannel = currentNetwork
            callBack.onNetworkSelection(currentNetwork)
            // A full redraw is used because the position of the previously outlined row is not
            // tracked.
            notifyDataSetChanged()
        }
    }

    /**
     * Does not notify; the new outline appears only when rows are bound again.
     */
    fun changeSelectedChannel(selectedChannel: Int) {
        this.selectedChannel = selectedChannel
    }

    fun update(channelList: ArrayList<Int>) {
        mDiffer.submitList(channelList)
    }

    class ViewHolder(binding: UserSearchChannelItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivNetwork = binding.ivNetwork
    }

    interface CallBack {
        fun onNetworkSelection(network: Int)
    }

    /**
     * An Int item is its own identity and content, so resubmitting a list with the same codes
     * rebinds nothing and leaves outlines unchanged.
     */
    class ChannelDataDiffCallBack : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

    }
}
