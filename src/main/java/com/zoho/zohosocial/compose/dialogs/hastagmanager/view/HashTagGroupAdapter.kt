/*
 * Shows a list of hashtag groups and changes how a tap works depending on the hosting activity.
 * When the activity is a ComposeActivity, a tap toggles the group's isSelected flag, the tick and
 * the row background, and reports the change to the listener. Selection is allowed only when
 * listener.canAddContent agrees; otherwise a toast is shown. In any other activity, a tap only
 * reports selection, and a visible more-options button passes the group and its position to the
 * listener. The adapter sets isSelected on the HashtagGroup objects in the list it is given.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.HashtagGroupItemBinding

import java.util.ArrayList

class HashTagGroupAdapter(
    val hashtagGroups: ArrayList<HashtagGroup>,
    val listener: HashtagGroupSelectedListener,
    var actvty: Activity
) :
    RecyclerView.Adapter<HashTagGroupAdapter.ViewHolder>() {
    /**
     * Assigned from the parent's context in onCreateViewHolder, so it is set before any bind or
     * click handler reads it.
     */
    lateinit var ctx: Context
    /**
     * Holds only the binding of the most recently inflated row; each ViewHolder keeps its own view
     * references, and binding uses those.
     */
    lateinit var mBinding: HashtagGroupItemBinding

    interface HashtagGroupSelectedListener {
        fun onHashtagGroupSelected(hashGroup: HashtagGroup)
        fun onHashtagGroupDeSelected(hashGroup: HashtagGroup)
        fun onMoreOptionClicked(hashGroup: HashtagGroup, index: Int)
        fun canAddContent(hashGroup: HashtagGroup): Boolean
    }

    class ViewHolder(binding: HashtagGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val groupname = binding.txtGroupName
        val txtContent = binding.txtContent
        val hashtagGroupFrame = binding.HashtagGroupFrame
        val hashtagFrame = binding.HashtagFrame
        val moreFrame = binding.moreFrame
        val tickFrame = binding.tickFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = HashtagGroupItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The activity type is checked on each bind, so a reassigned actvty takes effect on the
        // next bind.
        val isFromComposeActivity = actvty is ComposeActivity
        holder.groupname.text = hashtagGroups[position].ruleName
        holder.txtContent.text = hashtagGroups[position].content
        // In compose, groups that cannot be added are dimmed
        holder.hashtagFrame.alpha = if (!isFromComposeActivity) 1.0f else {
            if (!listener.canAddContent(hashtagGroups[position])) 0.5f else 1.0f
        }
        // The click handlers read absoluteAdapterPosition when the tap happens, not the position
        // captured at bind time. This keeps them pointing at the item now shown in the row after
        // the list has moved.
        holder.hashtagGroupFrame.setOnClickListener {
            if (isFromComposeActivity) {
                if (!hashtagGroups[holder.absoluteAdapterPosition].isSelected) {
                    // A rejected tap leaves isSelected false and the row unchanged; the user only
                    // sees the toast.
                    if (listener.canAddContent(hashtagGroups[holder.absoluteAdapterPosition])) {
                        hashtagGroups[holder.absoluteAdapterPosition].isSelected = true
                        listener.onHashtagGroupSelected(hashtagGroups[holder.absoluteAdapterPosition])
                        holder.tickFrame.visibility = View.VISIBLE
                        holder.hashtagGroupFrame.background = ctx.resources.getDrawable(
                            R.color.list_selected_item_bg
                        )
                    } else Toast.makeText(
                        ctx, ctx.resources.getString(R.string.msg_hashtag_already_available),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The tick and background are reset before the flag is cleared and the
                    // listener is told, so the listener runs after the row already looks
                    // deselected.
                    holder.tickFrame.visibility = View.INVISIBLE
                    holder.hashtagGroupFrame.background = ctx.resources.getDrawable(
                        R.color.postStatusBackgroundColor
                    )
                    hashtagGroups[holder.absoluteAdapterPosition].isSelected = false
                    listener.onHashtagGroupDeSelected(hashtagGroups[holder.absoluteAdapterPosition])
                }
            } else {
                // Outside compose, every tap reports selection again and never touches isSelected,
                // so there is no deselect path.
                listener.onHashtagGroupSelected(hashtagGroups[holder.absoluteAdapterPosition])
                holder.tickFrame.visibility = View.INVISIBLE
            }
        }
        holder.groupname.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        holder.txtContent.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        // Hidden with INVISIBLE rather than GONE, so the row keeps the button's space in compose.
        holder.moreFrame.visibility = if (isFromComposeActivity) View.INVISIBLE else View.VISIBLE
        holder.moreFrame.setOnClickListener {
            listener.onMoreOptionClicked(
                hashtagGroups[holder.absoluteAdapterPosition],
                holder.absoluteAdapterPosition
            )
        }
    }

    override fun getItemCount(): Int {
        return hashtagGroups.size
    }


}
