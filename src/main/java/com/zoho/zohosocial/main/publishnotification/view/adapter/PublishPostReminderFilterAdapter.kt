/*
 * A RecyclerView adapter for a single-choice list of filter options that marks the row at
 * selectedPosition with a themed selected background and a check icon. Tapping a row passes its
 * position to the optional ChangeListener and then moves the selection, rebinding only the old and
 * new rows. onCreateViewHolder stores the Context that binding later uses for fonts and theme
 * colours, so a view holder must be created before any row is bound.
 */
package com.zoho.zohosocial.main.publishnotification.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.PublishReminderFilterChannelItemBinding
import com.zoho.zohosocial.main.publishnotification.FilterConstant

class PublishPostReminderFilterAdapter(
    var channelList: ArrayList<FilterConstant.Options>, preSelectedPosition:Int
) :
    RecyclerView.Adapter<PublishPostReminderFilterAdapter.VHChannelItem>() {

    private lateinit var mBinding: PublishReminderFilterChannelItemBinding
    private lateinit var mContext: Context
    /**
     * Starts at preSelectedPosition and can be read from outside, but only a row tap changes it.
     */
    var selectedPosition = preSelectedPosition
        private set
    /**
     * Remembers which row was last drawn as selected, so a tap can rebind that row; it equals
     * selectedPosition after each change.
     */
    private var oldSelectedPosition = preSelectedPosition
    private var listener: ChangeListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHChannelItem {
        // Overwritten on every creation and read during binding.
        mContext = parent.context
        mBinding = PublishReminderFilterChannelItemBinding
            .inflate(LayoutInflater.from(mContext), parent, false)
        return VHChannelItem(mBinding)
    }

    class VHChannelItem(binding: PublishReminderFilterChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvOptionName: TextView = binding.tvOptionName
        val ivOptionIcon: ImageView = binding.ivOptionIcon
        val ivSelected: ImageView = binding.ivSelected
        val notificationItemBackground: RelativeLayout = binding.notificationItemBackground
    }

    override fun onBindViewHolder(holder: VHChannelItem, position: Int) {
        val channel = channelList[position]
        holder.tvOptionName.text = channel.optionName

        holder.tvOptionName.typeface = FontsHelper.get(mContext, FontsConstants.REGULAR)

        // Both branches set the icon and the background, because a recycled view keeps whatever
        // the row it showed before had.
        if (position == selectedPosition) {
            holder.notificationItemBackground.setBackgroundColor(
                ThemeManager.getColorByThemeAttr(
                    mContext,
                    R.attr.backgroundSelected,
                    R.color.backgroundSelectedDefault
                )
            )
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
            holder.notificationItemBackground.setBackgroundColor(
                ThemeManager.getColorByThemeAttr(
                    mContext,
                    R.attr.backgroundNonSelected,
                    R.color.backgroundNonSelectedDefault
                )
            )
        }

        holder.notificationItemBackground.setOnClickListener {
            val position = holder.absoluteAdapterPosition
            // Fires on every tap, including a tap on the row already selected, and before
            // selectedPosition changes, so the listener still sees the old selection.
            listener?.onChanged(position)
            // Redraw both the previously selected row and the newly selected one
            if (position != selectedPosition) {
                // For example, with row 0 selected, tapping row 2 rebinds row 0 as unselected and
                // row 2 as selected.
                selectedPosition = position
                notifyItemChanged(oldSelectedPosition)
                oldSelectedPosition = selectedPosition
                notifyItemChanged(oldSelectedPosition)
            }
        }

    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    fun setListener(listener: ChangeListener) {
        this.listener = listener
    }

    interface ChangeListener {
        fun onChanged(position: Int)

    }
}
