/*
 * Shows a brand's scheduled posts in a RecyclerView, one row per SocialPostModel, with its
 * message, the icons of its target networks, its scheduled time in the brand's fixed offset and up
 * to four image previews. onCreateViewHolder inflates each row and records the Context that
 * onBindViewHolder later needs, so rows must exist before any bind runs. onBindViewHolder fills a
 * row from scheduledPosts. updateItems refills that same list in place and lets DiffUtil, through
 * ScheduledPostsDiffCallback keyed on postid, dispatch the changes. Server-hosted images are
 * loaded by Glide with an authorization header built from the current session.
 */
package com.zoho.zohosocial.compose.schedule.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.BottomsheetScheduledPostItemBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.util.Calendar
import java.util.SimpleTimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * scheduledPosts is the list that every bind and getItemCount read; updateItems clears and refills
 * this same instance, so a list handed to the constructor is changed by later updates.
 */
class SchedulePostsAdapter(
    var scheduledPosts: ArrayList<SocialPostModel> = arrayListOf(),
    val brand: RBrand,
) : RecyclerView.Adapter<SchedulePostsAdapter.MyViewHolder>() {

    /**
     * Assigned on each onCreateViewHolder call; reading it before any row has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    /**
     * Holds only the most recently inflated binding; each MyViewHolder keeps its own views, and
     * binding reads those instead of this field.
     */
    private lateinit var mBinding: BottomsheetScheduledPostItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = BottomsheetScheduledPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Every field of the row is read from the post at absoluteAdapterPosition.
        holder.message.text = scheduledPosts[holder.absoluteAdapterPosition].message
        val networks = SocialNetworkUtil.getNetworksFromSocialPost(scheduledPosts[holder.absoluteAdapterPosition])

        // Holders are reused, so icons from an earlier post must be removed before the new ones
        // are added.
        holder.lnrNetwork.removeAllViews()
        val mInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (networkId in networks) {

            // Inflated with attachToRoot false so the view is added to the row only when an icon
            // exists for the network.
            val layout: ImageviewChannelBinding = ImageviewChannelBinding.inflate(mInflater, holder.lnrNetwork, false)
            val view = layout.root
            val connectIcon: Int = ResourceManager.getConnectIcon(networkId)
            // A value of -1 means no icon is known for this network, and that network is left out
            // of the row.
            if (connectIcon != -1) {
                view.setImageResource(connectIcon)
                holder.lnrNetwork.addView(view)
            }


        }

        // scheduledtime is parsed as epoch milliseconds and read back in the brand's fixed offset;
        // a non-numeric value throws NumberFormatException.
        var dateTime = convertToBrandOffset(scheduledPosts[holder.absoluteAdapterPosition].scheduledtime.toLong())
        // Calendar.HOUR runs 0 to 11, with 0 shown as 12. For example, 14:05 gives HOUR 2 and
        // MINUTE 5, so "2:05 PM", and 00:30 gives "12:30 AM". Minutes below 10 get a leading zero.
        var scheduleTime = "${if(dateTime[Calendar.HOUR]==0) 12 else if(dateTime[Calendar.HOUR]>12) dateTime[Calendar.HOUR]-12 else dateTime[Calendar.HOUR]}:${if(dateTime[Calendar.MINUTE] >= 10) dateTime[Calendar.MINUTE] else "0"+dateTime[Calendar.MINUTE]} ${if(dateTime[Calendar.AM_PM]==0) "AM" else "PM"}"
        holder.time.text = scheduleTime
        // The label is the brand's time zone text, while the hour above comes from
        // brand_time_zone_offset alone.
        holder.timezone.text = brand.brand_time_zone

        if (scheduledPosts[holder.absoluteAdapterPosition].media.isNotEmpty()) {
            holder.imagesLayout.visibility = View.VISIBLE

            // Only server-hosted images in the first four media slots are previewed
            for((index, uri) in scheduledPosts[holder.absoluteAdapterPosition].media.withIndex())
            {
                // Slots follow the index in the full media list, including skipped entries. For
                // example, media [external, server, server] fills slots two and three and leaves
                // slot one unchanged.
                if(uri.src.contains("ViewProfilePicture.do?fileId="))
                {
                    // Indices of four and above match no branch, so only four previews can be
                    // shown.
                    when(index)
                    {
                        0 ->
                        {
                            // The default drawable appears at once and stays until the remote load
                            // replaces it.
                            holder.imageiv1.setImageResource(R.drawable.ic_link_cont_default_img_1_5x)

                            // contains() guarantees that the split yields at least two parts, so
                            // index 1 is the text after the first marker. For example,
                            // "...ViewProfilePicture.do?fileId=abc" gives file_id "abc". The zuid,
                            // portal and brand ids come from the current session.
                            val urlString = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(ctx).currentZuid + "&portal_id=" + SessionManager(ctx).currentPortalId + "&brand_id=" + SessionManager(ctx).currentBrandId + "&file_id=" +uri.src.split("ViewProfilePicture.do?fileId=")[1]
                            // The header value is fixed when the GlideUrl is built, using the
                            // token read at this moment.
                            val glideUrl = GlideUrl(
                                urlString, LazyHeaders.Builder()
                                    .setHeader(
                                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                                    )
                                    .build()
                            )
                            // The block that shows the card and starts Glide goes through
                            // RunOnUiThread(ctx).safely from an IO-dispatched coroutine. Glide's
                            // load itself finishes asynchronously.
                            CoroutineScope(Dispatchers.IO).launch {
                                RunOnUiThread(ctx).safely {
                                    holder.imageCard1.visibility = View.VISIBLE
                                    holder.imageiv1.visibility = View.VISIBLE
                                    // Images are center-cropped and cross-faded in over the same
                                    // placeholder.
                                    Glide.with(ctx).load(glideUrl).apply(RequestOptions().centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(holder.imageiv1)
                                }
                            }

                        }
                        // Same steps as slot 0, targeting imageCard2 and imageiv2.
                        1 ->
                        {
                            holder.imageiv2.setImageResource(R.drawable.ic_link_cont_default_img_1_5x)

                            val urlString = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(ctx).currentZuid + "&portal_id=" + SessionManager(ctx).currentPortalId + "&brand_id=" + SessionManager(ctx).currentBrandId + "&file_id=" +uri.src.split("ViewProfilePicture.do?fileId=")[1]
                            val glideUrl = GlideUrl(
                                urlString, LazyHeaders.Builder()
                                    .setHeader(
                                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                                    )
                                    .build()
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                RunOnUiThread(ctx).safely {
                                    holder.imageCard2.visibility = View.VISIBLE
                                    holder.imageiv2.visibility = View.VISIBLE
                                    Glide.with(ctx).load(glideUrl).apply(RequestOptions().centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(holder.imageiv2)
                                }
                            }

                        }
                        // Same steps as slot 0, targeting imageCard3 and imageiv3.
                        2 ->
                        {

                            holder.imageiv3.setImageResource(R.drawable.ic_link_cont_default_img_1_5x)

                            val urlString = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(ctx).currentZuid + "&portal_id=" + SessionManager(ctx).currentPortalId + "&brand_id=" + SessionManager(ctx).currentBrandId + "&file_id=" +uri.src.split("ViewProfilePicture.do?fileId=")[1]
                            val glideUrl = GlideUrl(
                                urlString, LazyHeaders.Builder()
                                    .setHeader(
                                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                                    )
                                    .build()
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                RunOnUiThread(ctx).safely {
                                    holder.imageCard3.visibility = View.VISIBLE
                                    holder.imageiv3.visibility = View.VISIBLE
                                    Glide.with(ctx).load(glideUrl).apply(RequestOptions().centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(holder.imageiv3)
                                }
                            }

                        }
                        // Same steps as slot 0, targeting imageCard4 and imageiv4.
                        3 ->
                        {
                            holder.imageiv4.setImageResource(R.drawable.ic_link_cont_default_img_1_5x)

                            val urlString = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(ctx).currentZuid + "&portal_id=" + SessionManager(ctx).currentPortalId + "&brand_id=" + SessionManager(ctx).currentBrandId + "&file_id=" +uri.src.split("ViewProfilePicture.do?fileId=")[1]
                            val glideUrl = GlideUrl(
                                urlString, LazyHeaders.Builder()
                                    .setHeader(
                                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                                    )
                                    .build()
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                RunOnUiThread(ctx).safely {
                                    holder.imageCard4.visibility = View.VISIBLE
                                    holder.imageiv4.visibility = View.VISIBLE
                                    Glide.with(ctx).load(glideUrl).apply(RequestOptions().centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(holder.imageiv4)
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // With no media at all, the whole preview area is hidden.
            holder.imagesLayout.visibility = View.GONE
        }

        // Fonts are applied on every bind, so recycled rows always get the same typefaces.
        holder.message.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        holder.time.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        holder.timezone.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

    }

    /**
     * The offset string is parsed as milliseconds for SimpleTimeZone's raw offset. For example,
     * "19800000" means +5:30 (19,800,000 ms is 5.5 hours). The same instant is kept, and only the
     * calendar fields change.
     */
    private fun convertToBrandOffset(time: Long): Calendar {
        val brandOffsetCalendar =
            Calendar.getInstance(SimpleTimeZone(brand.brand_time_zone_offset.toInt(), "GMT"))
        brandOffsetCalendar.timeInMillis = time
        return brandOffsetCalendar
    }


    /**
     * Counts whatever scheduledPosts holds now, so it reflects updateItems as soon as the list is
     * refilled.
     */
    override fun getItemCount(): Int = scheduledPosts.size


    /**
     * Compares two post lists by identity only; it holds both lists by reference.
     */
    class ScheduledPostsDiffCallback(var oldList: ArrayList<SocialPostModel>, var newList: ArrayList<SocialPostModel>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Posts with equal postid are treated as the same row, so DiffUtil can report moves
         * instead of a remove and an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = (oldList[oldItemPosition].postid == newList[newItemPosition].postid)

        /**
         * Delegates to DiffUtil's default, which supplies no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

        /**
         * Matched posts are always reported as unchanged, so the diff produces only insertions,
         * removals and moves.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
    }

    /**
     * The order matters. oldList is the very instance held in scheduledPosts, so the diff must be
     * calculated before clear() empties it. Otherwise both sides would compare the new contents.
     */
    fun updateItems(newList: ArrayList<SocialPostModel>) {
        val diffCallback = ScheduledPostsDiffCallback(scheduledPosts, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        scheduledPosts.clear()
        scheduledPosts.addAll(newList)
        // Dispatching after the list is refilled means the notified positions match what
        // getItemCount and onBindViewHolder then read.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Caches the row's views once per holder. The four image and card pairs correspond to media
     * indices 0 to 3.
     */
    class MyViewHolder(binding: BottomsheetScheduledPostItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val message = binding.message
        val lnrNetwork = binding.lnrNetwork
        val time = binding.time
        val timezone = binding.timezone
        val imagesLayout = binding.imagesLayout
        val imageiv1 = binding.imageiv1
        val imageiv2 = binding.imageiv2
        val imageiv3 = binding.imageiv3
        val imageiv4 = binding.imageiv4
        val imageCard1 = binding.imageCard1
        val imageCard2 = binding.imageCard2
        val imageCard3 = binding.imageCard3
        val imageCard4 = binding.imageCard4
    }
}
