/*
 * Shows publish-reminder notifications in a RecyclerView as date header rows and notification
 * rows, with an AsyncListDiffer holding the list that is displayed. Callers pass new lists through
 * update or removeAt, and every row count, view type and item lookup reads the differ's current
 * list. Binding an item row loads the author avatar, builds a message from the first network and
 * the notification type, and styles that message off the main thread. It also applies read or
 * unread styling. Tapping a row marks an unread notification as read through the presenter and
 * opens a post preview or a story screen.
 */
package com.zoho.zohosocial.main.publishnotification.view.adapter

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.PublishReminderNotificationHeaderItemBinding
import com.zoho.zohosocial.databinding.PublishReminderNotificationItemBinding
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel
import com.zoho.zohosocial.main.publishnotification.presenter.PostReminderNotificationPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class PostReminderNotificationFragmentAdapter(
    var notifications: ArrayList<PublishNotificationReminderViewModel>,
    val presenter: PostReminderNotificationPresenterImpl
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Set from the parent on every onCreateViewHolder, and read by every bind for Glide, fonts,
     * theme colours and intents.
     */
    lateinit var ctx: Context
    /**
     * Each onCreateViewHolder replaces both bindings, and only the one that matches the view type
     * ends up in the returned holder.
     */
    lateinit var mHeaderBinding: PublishReminderNotificationHeaderItemBinding
    lateinit var mMainBinding: PublishReminderNotificationItemBinding


    /**
     * Diffs lists on a background thread and then posts the insert, remove and change calls to
     * this adapter.
     */
    private val mDiffer = AsyncListDiffer<PublishNotificationReminderViewModel>(
        this,
        PublishReminderItemDiffCallBack()
    )

    class PublishReminderItemDiffCallBack() :
        DiffUtil.ItemCallback<PublishNotificationReminderViewModel>() {
        // Two rows are the same item when both reference_id and notification_id match, so two rows
        // whose data is null also count as the same.
        override fun areItemsTheSame(
            oldItem: PublishNotificationReminderViewModel,
            newItem: PublishNotificationReminderViewModel
        ) =
            oldItem.data?.reference_id == newItem.data?.reference_id && oldItem.data?.notification_id == newItem.data?.notification_id

        // Only the per-network read and published statuses are compared, so a change to any other
        // field, such as the author name, does not rebind the row.
        override fun areContentsTheSame(
            oldItem: PublishNotificationReminderViewModel,
            newItem: PublishNotificationReminderViewModel
        ): Boolean {
            // Checking sizes first keeps get(index) below in range. A null network list counts as
            // size 0 and returns true.
            if ((oldItem.data?.networks?.size ?: 0) != (newItem.data?.networks?.size ?: 0))
                return false
            oldItem.data?.networks?.forEachIndexed { index, network ->
                if (network.read_staus != newItem.data?.networks?.get(index)?.read_staus ?: -1)
                    return false
                if (network.published_status != newItem.data?.networks?.get(index)?.published_status ?: -1)
                    return false
            }
            return true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        this.ctx = parent.context
        this.mHeaderBinding =
            PublishReminderNotificationHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        this.mMainBinding =
            PublishReminderNotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        // Types other than NOTIFICATION and HEADER, including the 0 that getItemViewType returns
        // for a null item, get an empty dummy row.
        return when {
            viewType === NotificationViewModel.NOTIFICATION -> {
                VHNotificationItem(mMainBinding)
            }
            viewType === NotificationViewModel.HEADER -> {
                VHNotificationHeader(mHeaderBinding)
            }
            else -> {
                val headerBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(
                    headerBinding
                )
            }
        }
    }


    class VHNotificationItem(itemView: PublishReminderNotificationItemBinding) :
        ViewHolder(itemView.root) {
        val userImage: ImageView = itemView.userImage
        val networkIcon: ImageView = itemView.networkIcon
        val story: TextView = itemView.story
        val actioniv: ImageView  = itemView.actioniv
        val time: TextView = itemView.time
        val notificationItemBackground: LinearLayout = itemView.notificationItemBackground
        val notificationDot : FrameLayout = itemView.notificationDot

    }

    class VHNotificationHeader(headerBinding: PublishReminderNotificationHeaderItemBinding) :
        ViewHolder(headerBinding.root) {
        val timeHeader: TextView = headerBinding.timeHeader
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is VHNotificationHeader -> {
                // A null headerData leaves the header blank. Otherwise the text is uppercased in
                // the device locale.
                holder.timeHeader.text = getItem(position)?.headerData?.uppercase(Locale.getDefault())
                holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }

            is VHNotificationItem -> {

                val item = getItem(position)
                val data = item?.data



                // The avatar comes from the first network only, and http URLs are rewritten to
                // https before loading. The placeholder shows while loading and the default user
                // icon shows on error.
                Glide.with(ctx)
                    .load(data?.networks?.get(0)?.network_author_picture?.replace("http://","https://"))
                    .apply(
                        RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)

                // A missing network id falls back to 0, and the message, the display name and the
                // network icon below all use this value.
                val network = data?.networks?.get(0)?.network?:0
                val networkName = SocialNetworkUtil.getNetworkDisplayName(network)
                // Only INSTAGRAM_USER splits on notification_type: type 1 reads "Publish a post as
                // …", and any other type reads "Publish a story as …". All other networks, TikTok
                // included, use "Publish as … on …".
                val msg = if (network == NetworkObject.TIKTOK)
                    "Publish as ${data?.networks?.get(0)?.network_author_name} on $networkName"
                else if(network == NetworkObject.INSTAGRAM_USER){
                    if(data?.notification_type == 1){
                        "Publish a post as ${data?.networks?.get(0)?.network_author_name} on $networkName"
                    }else
                        "Publish a story as ${data?.networks?.get(0)?.network_author_name} on $networkName"
                }
                else
                    "Publish as ${data?.networks?.get(0)?.network_author_name} on $networkName"

                holder.story.setText(msg, TextView.BufferType.SPANNABLE)

                // Styles the message in the background, then applies it on the UI thread
                // This cast holds because the text was set with BufferType.SPANNABLE just
                // above.
                val spannable = holder.story.text as Spannable
                CoroutineScope(Dispatchers.IO).launch {
                    val publishNotificationSpannable = NotificationsJsonManager.getPublishNotificationSpannable(msg, data?.networks?.get(0), ctx, spannable)
                    RunOnUiThread(ctx).safely {
                        // Applied only if the row still shows the text set in this bind.
                        if (holder.story.text === spannable)
                            holder.story.setText(publishNotificationSpannable)
                    }
                }

                // The time shows formattedtime uppercased, or stays blank when it is missing.
                holder.time.text = data?.formattedtime?.uppercase(Locale.getDefault())
                holder.story.isClickable = false
                holder.story.setTextIsSelectable(false)

                // A nonzero status means read. A status of 0 or a missing one means unread. Both
                // branches set the font, the dot and the background, so a recycled view keeps no
                // styling from its previous row.
                val isRead = data?.networks?.get(0)?.read_staus?:0
                if (isRead != 0) {
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                    holder.notificationDot.visibility = View.GONE
                    holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColor, R.color.backgroundColorDefault))
                } else {
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    holder.notificationDot.visibility = View.VISIBLE
                    holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColorNonRead, R.color.backgroundColorNonReadDefault))
                }

                // The listener captures this bind's data, so a tap acts on the item that was bound
                // here, not on whatever sits at the position later.
                holder.notificationItemBackground.setOnClickListener {
                    // A read update is sent only when the first network is unread or has no
                    // status. It uses the notification id, or an empty string when the id is
                    // missing.
                    if(data?.networks?.get(0)?.read_staus == null || data?.networks?.get(0)?.read_staus == 0)
                    presenter.updateNotificationReadStatus(arrayListOf(data?.notification_id?:""),0)

                    // The preview receives a list holding just the first network's id, or 0 when
                    // it is missing.
                    var networks = arrayListOf<Int>()
                    networks.add(data?.networks?.get(0)?.network?:0)

                    // Type 1 logs the post event and opens the manual post preview. Every other
                    // type logs the story event and opens the story screen, passing the type as
                    // text, which is "null" when data is null.
                    if(data?.notification_type == 1) {
                        ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenFromPublishingNotification)
                        IntentScreenActions(ctx).openManualPostPreviewPage(referenceId = data.reference_id, network = networks)
                    }
                    else{
                        ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.OpenFromPublishingNotification)
                        IntentScreenActions(ctx).openIGStoryFromNotificationUsingRef(data?.reference_id?:"", data?.notification_type.toString())
                    }
                }

                // Uses the same type-1 split as the click handler, so the icon matches the screen
                // that a tap opens.
                if (data?.notification_type == 1)
                    holder.actioniv.setImageResource(R.drawable.ic_posts)
                else
                    holder.actioniv.setImageResource(R.drawable.ic_storys)

                holder.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(network))
                holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            }
        }
    }


    /**
     * Count, item and view type all read the differ's current list, which changes only after a
     * submitted diff has been applied.
     */
    override fun getItemCount() = mDiffer.currentList.size

    fun getItem(position: Int) = mDiffer.currentList[position]

    override fun getItemViewType(position: Int) = mDiffer.currentList[position]?.type ?: 0

    /**
     * Submitting is asynchronous. The differ ignores a list that is the same instance as the
     * current one, so changing the current list and submitting it again does nothing.
     */
    fun update(notifications: ArrayList<PublishNotificationReminderViewModel>) {
        mDiffer.submitList(notifications)
    }

    /**
     * Removes one contiguous range, from the first entry of positionArr to the last entry
     * inclusive, so it expects ascending positions. For example, [2, 3, 4] removes indices 2 to 4,
     * and [2, 5] also removes 3 and 4. An empty positionArr throws. The rest is copied into a new
     * list so the differ sees a new instance.
     */
    fun removeAt(positionArr: ArrayList<Int>) {
        val arr = ArrayList<PublishNotificationReminderViewModel?>(
            (mDiffer.currentList.map { it?.copy() })
        )
        arr.subList(positionArr.first(), positionArr.last()+1).clear()
        mDiffer.submitList(arr)
    }
    /**
     * The differ's current list is unmodifiable, so mutating what this returns throws even though
     * the declared type is MutableList.
     */
    fun getCurrentList () : MutableList<PublishNotificationReminderViewModel> = mDiffer.currentList



}
