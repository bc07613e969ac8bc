/*
 * Lists mention tags in a RecyclerView, one row per tag with a network icon and name, and lets the
 * user delete rows when the adapter is editable. The adapter edits the list it was given in place,
 * so whoever passed that list sees removals directly. Each removal is then signalled through
 * notifyItemRemoved, which registered observers can react to, and the removed tag is reported
 * through the optional callback.
 */
package com.zoho.zohosocial.compose.mention.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.MentionTagInfoItemBinding

class MentionTagInfoAdapter(
    val mentionTagInfoList: ArrayList<MentionTagInfo>,
    val isEditable: Boolean,
    val callBack: MentionsInfoTagFragment.CallBack?
) : RecyclerView.Adapter<MentionTagInfoAdapter.ViewHolder>() {


    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row; rows read their views from their own holders instead.
     */
    private lateinit var mBinding: MentionTagInfoItemBinding
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        mBinding = MentionTagInfoItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mentionTagInfoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mentionTagInfoList[position]
        holder.ivNetworkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(currentItem.network))
        holder.tvTagName.text = currentItem.tagName


        holder.llDelete.setOnClickListener {
            // The position is read when the row is clicked, not captured at bind time, because
            // earlier removals shift later rows without rebinding them.
            val updatePosition = holder.absoluteAdapterPosition
            val mentionTagInfo = mentionTagInfoList[updatePosition]
            mentionTagInfoList.removeAt(updatePosition)
            notifyItemRemoved(updatePosition)
            callBack?.onDelete(mentionTagInfo)
        }

        // Without edit rights the delete area is hidden, so the click listener above can never
        // fire.
        holder.llDelete.visibility = if (isEditable) View.VISIBLE else View.GONE

    }

    class ViewHolder(binding: MentionTagInfoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivNetworkIcon: ImageView = binding.ivNetworkIcon
        val tvTagName: AppCompatTextView = binding.tvTagName
        val llDelete: LinearLayout = binding.llDelete
    }

}
