/*
 * Renders a mixed list of date header rows and notification rows, choosing each row's layout from
 * the model's type. onCreateViewHolder inflates one of three holder kinds and also stores the
 * parent's context in ctx, which every later bind uses for Glide, fonts, theme colours and
 * navigation. So binding depends on a holder having been created first. A notification row shows
 * the avatar and plain story text at once, then builds a styled spannable on a background thread
 * and applies it on the UI thread. Tapping a row marks it read through the presenter, refreshes
 * that row, logs an analytics event and opens the Instagram post or story screen for the
 * notification id.
 */
package com.zoho.zohosocial.notification.view.adapters

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.NotificationHeaderItemBinding
import com.zoho.zohosocial.databinding.NotificationItemBinding
import com.zoho.zohosocial.notification.data.Notification
import com.zoho.zohosocial.notification.presenter.InstagramNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import java.util.Locale
import org.jetbrains.anko.doAsync

/**
 * The list is kept by reference and read directly by getItemCount and every bind, so changing it
 * needs a matching notify call. When presenter is null, a tap still updates local read state and
 * navigates, but no mark-as-read request is sent.
 */
class InstagramNotificationsAdapter(
    var notifications: ArrayList<NotificationViewModel>,
    var presenter: InstagramNotificationsPresenterImpl? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder from the parent's context; reading it before any holder
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    val TAG = "InstagramNotificationsAdapter"

    /**
     * Holds the row's views once, taken from the binding, so binds do not look them up again.
     */
    class MyViewHolder(binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage: ImageView = binding.userImage
        val networkIcon: ImageView = binding.networkIcon
        val story: TextView = binding.story
        val actioniv: ImageView = binding.actioniv
        val time: TextView = binding.time
        val notificationItemBackground: LinearLayout = binding.notificationItemBackground
        val notificationDot: FrameLayout = binding.notificationDot
    }

    /**
     * Any type value other than NOTIFICATION or HEADER falls through to the dummy holder in
     * onCreateViewHolder.
     */
    override fun getItemViewType(pos: Int): Int {
        return notifications[pos].type
    }

    class VHNotificationHeader(binding: NotificationHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val timeHeader: TextView = binding.timeHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            NotificationViewModel.NOTIFICATION -> {
                val itemNotificationBinding = NotificationItemBinding.inflate(inflater, parent, false)
                MyViewHolder(itemNotificationBinding)
            }
            NotificationViewModel.HEADER -> {
                val itemHeaderBinding = NotificationHeaderItemBinding.inflate(inflater, parent, false)
                VHNotificationHeader(itemHeaderBinding)
            }
            else -> {
                // ctx was assigned at the top of this method, so it is the same context as
                // parent.context.
                val vhDummyBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(vhDummyBinding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHNotificationHeader) {
            // Reads the item at absoluteAdapterPosition rather than the position argument; a null
            // headerData leaves the header text empty.
            holder.timeHeader.text = notifications[holder.absoluteAdapterPosition].headerData?.uppercase(Locale.ROOT)
            holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        } else if (holder is MyViewHolder) {
            val notification: Notification? = notifications[holder.absoluteAdapterPosition].data
            // http avatar URLs are rewritten to https before loading. The image is circle-cropped,
            // with a blank circle while it loads and the default user icon on failure.
            Glide.with(ctx)
                .load(notification?.userimg?.replace("http://", "https://"))
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.userImage)

            // SPANNABLE buffer type is what makes the cast to Spannable on the next line valid.
            holder.story.setText(notification?.story, TextView.BufferType.SPANNABLE)
            val storySpannable = holder.story.text as Spannable
            // The tag records which notification this holder is showing. The background job
            // compares it by identity before writing, so a holder recycled to another item keeps
            // its new text.
            holder.story.tag = notification
            // Building the notification spannable runs off the main thread; the plain story set
            // above shows until it finishes.
            doAsync {

                val notificationSpannable = NotificationsJsonManager.getNotificationSpannable(notification, ctx, storySpannable)

                // Views may only be changed on the UI thread, so the result is handed back there.
                RunOnUiThread(ctx).safely {
                    holder.story.also {
                        if (it.tag === notification) it.setText(notificationSpannable)
                    }
                }
            }
            // Locale.ROOT keeps the uppercasing independent of the device language.
            holder.time.text = notification?.formattedtime?.uppercase(Locale.ROOT)

            // An empty (but present) read status is shown as read
            val isUnread = notification?.read_status != "read" && notification?.read_status?.isEmpty() != true
            if (isUnread) {
                holder.notificationDot.visibility = View.VISIBLE
                holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColorNonRead, R.color.backgroundColorNonReadDefault))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            } else {
                holder.notificationDot.visibility = View.GONE
                holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColor, R.color.backgroundColorDefault))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }

            // Visibility is reset on every bind because a recycled holder may still be GONE from
            // its previous item.
            holder.networkIcon.visibility = View.VISIBLE
            // A null or unlisted channel hides the network icon instead of showing a stale one.
            when (notification?.channel) {
                "twitter" -> holder.networkIcon.setImageResource(R.drawable.ic_twitter_stroke)
                "instagram" -> holder.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)
                "facebook" -> holder.networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
                "linkedin" -> holder.networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)
                else -> holder.networkIcon.visibility = View.GONE
            }

            // Reset for the same recycling reason as the network icon.
            holder.actioniv.visibility = View.VISIBLE
            // Items of type IGMedia always get the Instagram icon, whatever their action type.
            if (notification?.type == "IGMedia") {
                holder.actioniv.setImageResource(R.drawable.ic_instagram_notification)

            } else {
                // Unlisted or null action types hide the action icon.
                when (notification?.actiontype) {
                    "fblike" -> holder.actioniv.setImageResource(R.drawable.ic_fb_likes_settings)
                    "fbpost" -> holder.actioniv.setImageResource(R.drawable.ic_post_by_others)
                    "igcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                    "igmessage" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                    "plusone" -> holder.actioniv.setImageResource(R.drawable.ic_plusone_settings)
                    "reply" -> holder.actioniv.setImageResource(R.drawable.ic_replies_settings)
                    "fbcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                    "fbmessage" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                    "mention" -> holder.actioniv.setImageResource(R.drawable.ic_mentions)
                    "message" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                    "favorite" -> holder.actioniv.setImageResource(R.drawable.ic_likes)
                    "reTweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                    "retweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                    "gpcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                    else -> holder.actioniv.visibility = View.GONE
                }
            }

            // The listener captures this bind's notification and holder. Rebinding the holder
            // replaces the listener, so a tap always acts on the item currently shown.
            holder.notificationItemBackground.setOnClickListener {
                // This check differs from isUnread above: an empty or null status also sends the
                // mark-as-read request.
                if (notification?.read_status != "read") {
                    presenter?.markAsRead(notification?.post_id,
                        notification?.notificationid) { message -> markAsReadFailure(message) }

                    // The local status is set to read at once, without waiting for the request. A
                    // failure is only logged through markAsReadFailure, so the row stays shown as
                    // read.
                    notification?.read_status = "read"
                    try {
                        // Rebinding the row drops the dot, background and bold text. The call is
                        // wrapped because the holder's position may no longer be valid.
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // "IGStories" maps to story publishing and "IGVideos" to video publishing.
                // Anything else, including null, maps to direct publishing.
                val postTypeOfIG: String = if (notification?.postType == "IGStories") {
                    NetworkNotificationConstants.IN_STORY_PUBLISHING
                } else if (notification?.postType == "IGVideos") {
                    NetworkNotificationConstants.IN_VIDEO_PUBLISHING
                } else {
                    NetworkNotificationConstants.IN_DIRECT_PUBLISHING
                }

                // Without a notification id the tap only updates read state. The !! calls below
                // depend on this check.
                if (notification?.notificationid != null) {
                    if (postTypeOfIG != NetworkNotificationConstants.IN_STORY_PUBLISHING) {
                        // Non-story posts log the manual-publishing event, then open the post
                        // screen for the Instagram user network.
                        ZAnalyticsUtil.addEventNew(ZAEvents.InstagramManualPublishing.IGPublishingFromNotificationsScreen, hashMapOf(
                            ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.Events.IG_PUBLISHING_FROM_NOTIFICATION to ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.group))

                        IntentScreenActions(ctx).openInstagramDataFromNotification(notification?.notificationid!!, postTypeOfIG, arrayListOf(NetworkObject.INSTAGRAM_USER))

                    } else {
                        // Stories log their own event and open the story screen instead.
                        ZAnalyticsUtil.addEventNew(ZAEvents.InstagramStoryPublishing.IGStoryPublishingFromNotificationsScreen, hashMapOf(
                            ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.Events.IG_STORY_PUBLISHING_FROM_NOTIFICATION to ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.group))
                        IntentScreenActions(ctx).openIGStoryFromNotification(notification?.notificationid!!, postTypeOfIG)
                    }
                }
            }
            // A non-clickable, non-selectable story leaves taps to the background's click
            // listener.
            holder.story.isClickable = false
            holder.story.setTextIsSelectable(false)
            holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * The count includes header and dummy rows, not just notifications.
     */
    override fun getItemCount(): Int = notifications.size


    /**
     * Passed as the failure callback to markAsRead. It only logs the message and leaves the local
     * read state unchanged.
     */
    fun markAsReadFailure(message: String) {
        MLog.e(TAG, message)
    }
}
