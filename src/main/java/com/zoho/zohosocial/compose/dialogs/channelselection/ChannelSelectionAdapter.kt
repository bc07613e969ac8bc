/*
 * Shows a checklist of social channels for a compose screen, with pin, selection and Pinterest
 * board controls on each row. Each row's look is rebuilt from the RChannel in channelList whenever
 * it binds. Clicks change isPinned or isSelected on the shared list entries and update the row's
 * views directly. The adapter then hands the whole list back to the hosting activity and asks
 * RecyclerView to rebind. Board choice is read from, and opened through, ComposeActivity; the
 * adapter's own dialog is dismissed before the board picker sheet is shown.
 */
package com.zoho.zohosocial.compose.dialogs.channelselection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestBoardsFragment
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.ChannelSelectionItemBinding

/**
 * channelList entries are changed in place, so the caller's list sees every pin and selection
 * toggle. activity must be a ComposeActivity or ComposeStoryActivity for onChannelSelected to
 * report back.
 */
class ChannelSelectionAdapter(var channelList: ArrayList<RChannel> = ArrayList(), var activity: Activity, var updatePinnedNetworks: () -> Unit, var dismissListener: DismissListener) : RecyclerView.Adapter<ChannelSelectionAdapter.MyViewHolder>() {

    /**
     * Reassigned on every inflation, so it only ever holds the most recently created row's
     * binding; rows use their MyViewHolder fields instead.
     */
    private lateinit var mBinding: ChannelSelectionItemBinding
    /**
     * Set in onCreateViewHolder and used during binding for Glide, drawables, colours, fonts and
     * toasts, so no row binds before a view holder has been created.
     */
    lateinit var ctx: Context

    /**
     * Called by the boards row click before the Pinterest board sheet is shown.
     */
    interface DismissListener{
        fun dismissDialog()
    }

    class MyViewHolder(binding: ChannelSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.userImage
        val networkIcon = binding.networkIcon
        val channelName = binding.channelName
        val networkInfo = binding.networkInfo
        val reconnectLabel = binding.reconnectLabel
        val selectionIv = binding.selectionIv
        val selectionFrame = binding.selectionFrame
        val imageFrame = binding.imageFrame
        val pinFrame = binding.pinFrame
        val pinIv = binding.pinIv
        val lblBoardOption = binding.optBoards
        val boardsFrame = binding.boardsFrame
        val boardOptionArrow = binding.optBoardsArrow
        val lblBoardOptionFrame = binding.optBoardsFrame
        val lblCreateBoard = binding.createBoard
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            ChannelSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    /**
     * An empty payload list falls through to the full bind. A first payload of "PIN" only redraws
     * the pin icon, which avoids reloading the avatar. Any other first payload leaves the row
     * unchanged.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isEmpty() -> {
                super.onBindViewHolder(holder, position, payloads)
            }
            payloads[0] == "PIN" -> {
                if (channelList[holder.absoluteAdapterPosition].isPinned) {
                    holder.pinIv.setImageResource(R.drawable.ic_pin_selected)
                } else {
                    holder.pinIv.setImageResource(R.drawable.ic_pin_unselected)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads by absoluteAdapterPosition rather than the position argument; click handlers below
        // do the same so they act on the row's current item.
        val channel = channelList[holder.absoluteAdapterPosition]

        // Google My Business pages show a fixed icon instead of a profile picture.
        if(channel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            Glide.with(ctx)
                .load(R.drawable.ic_gmb_default)
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)
        }
        else {
                Glide.with(ctx)
                    .load(channel.profile_picture.replace("http://", "https://"))
                    .apply(
                        RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)
        }
        holder.channelName.text = channel.profile_name


        if(channel.isPinned)
            holder.pinIv.setImageResource(R.drawable.ic_pin_selected)
        else
            holder.pinIv.setImageResource(R.drawable.ic_pin_unselected)


        // Flips isPinned, logs an analytics event, and tells the owner through
        // updatePinnedNetworks. It then marks the channel selected; for example, an unpinned,
        // unselected row becomes pinned and selected. Unpinning also leaves it selected, because
        // isPin = true always sets isSelected. The "PIN" payload limits the rebind to the pin
        // icon.
        holder.pinFrame.setOnClickListener {
            val channel = channelList[holder.absoluteAdapterPosition]
            channel.isPinned = !channel.isPinned
            // Analytics failures are caught and printed so the pin change and callbacks still run.
            try {
                val attrs = HashMap<String, Any>()
                attrs[ZAnalyticsConstants.COMPOSE.NETWORK_PIN_KEYS.PINNED] = if(channel.isPinned) "true" else "false"
                attrs[ZAnalyticsConstants.COMPOSE.NETWORK_PIN_KEYS.NETWORK] = SocialNetworkUtil.getNetworkName(channel.network)
                ZAnalyticsUtil.addEventNew(ZAEvents.Compose.NetworkPin, attrs)
            } catch (e: Exception){
                e.printStackTrace()
            }
            updatePinnedNetworks()
            onChannelSelected(holder, isPin = true)
            this.notifyItemChanged(holder.absoluteAdapterPosition, "PIN")
        }

        // Same visuals that onChannelSelected applies. Selected rows swap the avatar and network
        // icon for the check mark and turn the board picker blue.
        if (channel.isSelected) {
            holder.selectionIv.visibility = View.VISIBLE
            holder.userImage.visibility = View.INVISIBLE
            holder.networkIcon.visibility = View.INVISIBLE
            holder.boardsFrame.background = ContextCompat.getDrawable(ctx, R.drawable.textview_blue_fill)
            holder.lblBoardOption.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
            holder.boardOptionArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_preview_down_arrow_blue
                )
            )
        } else {
            holder.selectionIv.visibility = View.GONE
            holder.userImage.visibility = View.VISIBLE
            holder.networkIcon.visibility = View.VISIBLE
            holder.boardsFrame.background = ContextCompat.getDrawable(ctx, R.drawable.textview_filled)
            holder.lblBoardOption.setTextColor(ctx.resources.getColor(R.color.textColorDefault))
            holder.boardOptionArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_preview_down_arrow
                )
            )
        }

        // Board controls are only set up for ComposeActivity. The board name comes from that
        // activity's single currentBoard, so every eligible Pinterest row shows the same board.
        if (activity is ComposeActivity) {
            if (channel.network == NetworkObject.PINTEREST_USER && channel.isBoardsAllowed) {
                holder.boardsFrame.visibility = View.VISIBLE
                MLog.v("ChannelSelectionAdapter", "ChannelSelectionAdapter ==> " + (activity as ComposeActivity).currentBoard.boardName)
                // With no board chosen, the "no board" label replaces the board picker.
                if ((activity as ComposeActivity).currentBoard.boardName.isNotEmpty()) {
                    holder.lblBoardOptionFrame.visibility = View.VISIBLE
                    holder.lblCreateBoard.visibility = View.GONE
                    holder.lblBoardOption.text = (activity as ComposeActivity).currentBoard.boardName

                } else {
                    holder.lblCreateBoard.visibility = View.VISIBLE
                    holder.lblBoardOptionFrame.visibility = View.GONE
                    holder.lblCreateBoard.text = activity.resources.getString(R.string.lbl_no_board)
                }
            } else {
                holder.boardsFrame.visibility = View.GONE
            }
        }

        // Runs after the selection block, so for a channel whose status is not "1" it overrides
        // those visuals. The row is dimmed to 30%, shows the reconnect label, cannot be clicked,
        // and hides the pin and board controls.
        if (channel.status != "1") {
            holder.imageFrame.alpha = .3f
            holder.channelName.alpha = .3f
            holder.selectionIv.visibility = View.GONE
            holder.userImage.visibility = View.VISIBLE
            holder.networkIcon.visibility = View.VISIBLE
            holder.reconnectLabel.visibility = View.VISIBLE
            holder.selectionFrame.isEnabled = false
            holder.pinFrame.visibility = View.GONE
            holder.boardsFrame.visibility = View.GONE
        }

        // A Facebook group is treated as unusable unless both publish_to_groups and group_install
        // are true. It gets the same dimmed, disabled look, except that boardsFrame is left as set
        // above.
        if (channel.network == NetworkObject.FACEBOOK_GROUP) {
            if (!channel.publish_to_groups || !channel.group_install) {
                holder.imageFrame.alpha = .3f
                holder.channelName.alpha = .3f
                holder.selectionIv.visibility = View.GONE
                holder.userImage.visibility = View.VISIBLE
                holder.networkIcon.visibility = View.VISIBLE
                holder.reconnectLabel.visibility = View.VISIBLE
                holder.selectionFrame.isEnabled = false
                holder.pinFrame.visibility = View.GONE
            }
        }

        holder.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(channel.network))
        holder.networkInfo.text = SocialNetworkUtil.getNetworkDisplayName(channel.network)

        // Non-Pinterest channels toggle directly. A Pinterest user toggles only when boards are
        // allowed and a board has been chosen, after alt text is updated. Otherwise a toast
        // explains why: an expired token if the channel is disconnected, or a board loading
        // failure if it is connected.
        holder.selectionFrame.setOnClickListener {
            val channel = channelList[holder.absoluteAdapterPosition]
            if(channel.network != NetworkObject.PINTEREST_USER) {
                onChannelSelected(holder)
            }else {
                if(channel.isBoardsAllowed){
                    if((activity as ComposeActivity).currentBoard.boardName.isNotEmpty()){
                        (activity as ComposeActivity).updateAltTextIfApplicable()
                        onChannelSelected(holder)
                    }
                }else {
                    // Only reached when boards are not allowed, so the message depends solely on
                    // the connection flag.
                    if (!channel.isChannelConnected){
                        Toast.makeText(
                            ctx,
                            activity.resources.getString(R.string.token_expiry_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }else {
                        Toast.makeText(
                            ctx,
                            activity.resources.getString(R.string.err_msg_board_failure),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Full rebind runs on every click, including refused Pinterest clicks, so the row
            // always matches the channel's current flags.
            this.notifyItemChanged(holder.absoluteAdapterPosition)
        }
        // Dismisses the selection dialog first, then opens the board picker. The picker receives
        // the activity's paging cursor and already loaded boards under "CURSOR" and "BOARDLIST",
        // and it is shown with the tag "PINTERESTOPTION".
        holder.boardsFrame.setOnClickListener {
            dismissListener.dismissDialog()
            val boardsFragment = PinterestBoardsFragment()
            val bundle = Bundle()
            MLog.e("pinreloadcalledchannelsel", (activity as ComposeActivity).boardCursor + (activity as ComposeActivity).boardList)
            bundle.putString("CURSOR", (activity as ComposeActivity).boardCursor)
            bundle.putParcelableArrayList("BOARDLIST", (activity as ComposeActivity).boardList)
            boardsFragment.arguments = bundle
            boardsFragment.show(
                (activity as ComposeActivity).supportFragmentManager,
                "PINTERESTOPTION"
            )
        }

        // Fonts are applied on every bind, so recycled rows always use the semibold face.
        holder.channelName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.networkInfo.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.reconnectLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.lblBoardOption.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.lblCreateBoard.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * With isPin false, isSelected is toggled; with isPin true, it is forced to true. The row's
     * views are updated at once to match. The whole channelList, not just this channel, is then
     * passed to the activity.
     */
    private fun onChannelSelected(holder: MyViewHolder, isPin:Boolean = false){
        val channel = channelList[holder.absoluteAdapterPosition]
        if(!isPin){
            if (channel.isSelected) {
                channel.isSelected = false

                holder.selectionIv.visibility = View.GONE
                holder.userImage.visibility = View.VISIBLE
                holder.networkIcon.visibility = View.VISIBLE
                holder.boardsFrame.background = ContextCompat.getDrawable(ctx, R.drawable.textview_filled)
                holder.lblBoardOption.setTextColor(ctx.resources.getColor(R.color.textColorDefault))
                holder.boardOptionArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_preview_down_arrow
                    )
                )

            } else {
                channel.isSelected = true

                holder.selectionIv.visibility = View.VISIBLE
                holder.userImage.visibility = View.INVISIBLE
                holder.networkIcon.visibility = View.INVISIBLE
                holder.boardsFrame.background = ContextCompat.getDrawable(ctx, R.drawable.textview_blue_fill)
                holder.lblBoardOption.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
                holder.boardOptionArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_preview_down_arrow_blue
                    )
                )
            }
        }else{
            // Pinning always leaves the channel selected, whatever its previous state.
            channel.isSelected = true

            holder.selectionIv.visibility = View.VISIBLE
            holder.userImage.visibility = View.INVISIBLE
            holder.networkIcon.visibility = View.INVISIBLE
            holder.boardsFrame.background = ContextCompat.getDrawable(ctx, R.drawable.textview_blue_fill)
            holder.lblBoardOption.setTextColor(ctx.resources.getColor(R.color.manualPublishToggleOnTrackColor))
            holder.boardOptionArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_preview_down_arrow_blue
                )
            )
        }

        // Any activity that is not a ComposeActivity is cast to ComposeStoryActivity.
        if(activity is ComposeActivity){
            (activity as ComposeActivity).updateChannelsSelection(channelList)
        }else{
            (activity as ComposeStoryActivity).updateChannelsSelection(channelList)
        }
    }

}
