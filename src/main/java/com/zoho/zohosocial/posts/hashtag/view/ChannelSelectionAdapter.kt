/*
 * Shows a list of channels as single-choice rows, each with an avatar, a name, a network label, a
 * network icon and a tick on the selected row. Each bind reads its channel through
 * holder.absoluteAdapterPosition rather than the position argument. Tapping a row rewrites the
 * isSelected flag of every channel, so only the tapped one stays true. The whole list is then
 * redrawn, which moves the tick. The selection is held only in those flags on the public channel
 * list.
 */
package com.zoho.zohosocial.posts.hashtag.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.AddToMonitorChannelSelectionItemBinding

class ChannelSelectionAdapter(
    var channelList: ArrayList<RChannel> = arrayListOf()
): RecyclerView.Adapter<ChannelSelectionAdapter.MyViewHolder>() {
    /**
     * Replaced each time onCreateViewHolder runs, so it refers only to the most recently inflated
     * row. Each holder keeps its own views.
     */
    private lateinit var mBinding: AddToMonitorChannelSelectionItemBinding
    /**
     * Taken from the parent in onCreateViewHolder and used later for Glide loads and fonts. A
     * holder is always created before it is bound, so the value is set by bind time.
     */
    lateinit var ctx:Context

    /**
     * Looks up the row's views once, so later binds reuse them instead of searching the layout
     * again.
     */
    class MyViewHolder(binding: AddToMonitorChannelSelectionItemBinding): RecyclerView.ViewHolder(binding.root) {
        val userImage: ImageView = binding.userImage
        val networkIcon: ImageView = binding.networkIcon
        val channelName: TextView = binding.channelName
        val networkInfo: TextView = binding.networkInfo
        val selectionFrame:LinearLayout = binding.selectionFrame
        val imageFrame:RelativeLayout = binding.imageFrame
        val tickFrame:RelativeLayout = binding.tickFrame
}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        ctx = parent.context
        mBinding =
            AddToMonitorChannelSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)

    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {

        // Google My Business channels always show a bundled default image and never load their
        // profile picture.
        if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            Glide.with(ctx)
                .load(R.drawable.ic_gmb_default)
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.userImage)
        }else{
            Glide.with(ctx)
                .load(channelList[holder.absoluteAdapterPosition].profile_picture.replace("http://", "https://"))
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.userImage)
        }
        holder.channelName.text = channelList[holder.absoluteAdapterPosition].profile_name

        // Keeps the network only when its type string matches the expected kind. "2" is expected
        // for Facebook page, Facebook group, LinkedIn page and Google My Business. "1" is expected
        // for Twitter, Instagram, LinkedIn user and TikTok. Any other pair gives 0.
        val network  = if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.FACEBOOK_PAGE && channelList[holder.absoluteAdapterPosition].type == "2"){
            NetworkObject.FACEBOOK_PAGE
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.FACEBOOK_GROUP && channelList[holder.absoluteAdapterPosition].type == "2"){
            NetworkObject.FACEBOOK_GROUP
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.TWITTER_USER && channelList[holder.absoluteAdapterPosition].type == "1"){
            NetworkObject.TWITTER_USER
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.LINKEDIN_PAGE && channelList[holder.absoluteAdapterPosition].type == "2"){
            NetworkObject.LINKEDIN_PAGE
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.INSTAGRAM_USER && channelList[holder.absoluteAdapterPosition].type == "1"){
            NetworkObject.INSTAGRAM_USER
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.LINKEDIN_USER && channelList[holder.absoluteAdapterPosition].type == "1"){
            NetworkObject.LINKEDIN_USER
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && channelList[holder.absoluteAdapterPosition].type == "2"){
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.TIKTOK && channelList[holder.absoluteAdapterPosition].type == "1"){
            NetworkObject.TIKTOK
        }else {
            0
        }
        var type = ""
        // A result of 0 leaves the label empty. For example, a Twitter channel with type "2" shows
        // no label, but it still gets its icon below.
        if (network != 0) {
            when (network) {
                (NetworkObject.FACEBOOK_PAGE) -> {
                    type = "Facebook Page"
                }
                (NetworkObject.FACEBOOK_GROUP) -> {
                    type = "Facebook Page"
                }
                (NetworkObject.TWITTER_USER) -> {
                    type = "Twitter Profile"
                }
                (NetworkObject.LINKEDIN_USER) -> {
                    type = "LinkedIn Profile"
                }
                (NetworkObject.LINKEDIN_PAGE) -> {
                    type = "LinkedIn Company Page"
                }
                (NetworkObject.INSTAGRAM_USER) -> {
                    type = "Instagram Profile"
                }
                (NetworkObject.GOOGLE_MY_BUSINESS_PAGE) -> {
                    type = "Google My Business Page"
                }

                (NetworkObject.TIKTOK) ->{
                    type = "TIKTOK"
                }
            }
        }
        // The icon is chosen from the network alone, ignoring type. A network outside these eight
        // sets no icon here.
        if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.FACEBOOK_PAGE){
            holder.networkIcon.setImageResource(R.drawable.ic_fb_stroke)

        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.FACEBOOK_GROUP){
            holder.networkIcon.setImageResource(R.drawable.ic_fb_groups_stroke)

        }
        else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.TWITTER_USER){
            holder.networkIcon.setImageResource(R.drawable.ic_twitter_stroke)

        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.LINKEDIN_PAGE){
            holder.networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)

        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.INSTAGRAM_USER){
            holder.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)

        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.LINKEDIN_USER){
            holder.networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)

        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            holder.networkIcon.setImageResource(R.drawable.ic_gmb_stroke)
        }else if (channelList[holder.absoluteAdapterPosition].network == NetworkObject.TIKTOK){
            holder.networkIcon.setImageResource(R.drawable.ic_tiktok)
        }
        holder.networkInfo.text = type
        // INVISIBLE keeps the tick's space in the layout, unlike GONE, so rows do not shift width
        // as the selection moves.
        if (channelList[holder.absoluteAdapterPosition].isSelected){
            holder.tickFrame.visibility = View.VISIBLE
        }else{
            holder.tickFrame.visibility = View.INVISIBLE
        }

        // The position is read when the click happens, so the channel that matches the row at that
        // moment is the one marked. All others are cleared.
        holder.selectionFrame.setOnClickListener {
            channelList.forEachIndexed {index, rChannel ->
                rChannel.isSelected = index == holder.absoluteAdapterPosition
            }
            // A full refresh is used because the previously ticked row may be anywhere in the list
            // and also has to be redrawn.
            notifyDataSetChanged()
        }
        // Both text fonts are set again on every bind, because recycled rows keep whatever was set
        // earlier.
        holder.channelName.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        holder.networkInfo.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
    }


}
