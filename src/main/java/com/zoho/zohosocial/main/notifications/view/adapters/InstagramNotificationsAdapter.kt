/*
 * Feeds a RecyclerView from a list of NotificationViewModel rows, each of which is either a time
 * header or a notification entry, and picks a layout from each row's type. Notification rows load
 * a round avatar, show the story text and then restyle it off the main thread, mark unread items,
 * and choose network and action icons. A tap logs an analytics event, asks the presenter to mark
 * an unread item read, flips the local status and rebinds the row, then opens the notification by
 * its id. The context is captured while holders are created and reused by every later bind and
 * click.
 */
package com.zoho.zohosocial.main.notifications.view.adapters

import android.content.Context
import android.graphics.Color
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
import com.zoho.zohosocial.main.notifications.model.Notification
import com.zoho.zohosocial.main.notifications.presenter.InstagramNotificationsPresenterImpl
import com.zoho.zohosocial.main.notifications.view.NotificationViewModel

import java.util.ArrayList

import org.jetbrains.anko.doAsync

/**
 * The presenter is optional; when it is null, a tap still marks the item read locally but makes no
 * markAsRead request.
 */
class InstagramNotificationsAdapter(var notifications: ArrayList<NotificationViewModel>,var presenter: InstagramNotificationsPresenterImpl? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; binding reads it, so it is set by the time the
     * first holder is bound.
     */
    lateinit  var  ctx: Context
    val TAG = "InstagramNotificationsAdapter"

    /**
     * viewType comes from getItemViewType; any value other than NOTIFICATION or HEADER gets a
     * dummy row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx=parent.context
        val mViewHolder: RecyclerView.ViewHolder
        when {
            viewType == NotificationViewModel.NOTIFICATION -> {
                val v1 = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
                mViewHolder = MyViewHolder(v1)
            }
            viewType == NotificationViewModel.HEADER -> {
                val v1 = LayoutInflater.from(parent.context).inflate(R.layout.notification_header_item, parent, false)
                mViewHolder = VHNotificationHeader(v1)
            }
            else -> {
                val v = LayoutInflater.from(ctx).inflate(R.layout.dummy_item, parent, false)
                mViewHolder = VHDummy(v)
            }
        }
        return mViewHolder
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * Each model carries its own layout type, so headers and notifications can be mixed freely in
     * one list.
     */
    override fun getItemViewType(position: Int): Int {
        return notifications[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHNotificationHeader -> {
                // Header text is upper-cased; a null headerData leaves the text null.
                holder.timeHeader.text = notifications[holder.adapterPosition].headerData?.toUpperCase()
                holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }
            is MyViewHolder -> {
                val notification = notifications[holder.adapterPosition].data
                Glide.with(ctx)
                        .load(notification?.userimg?.replace("http://","https://"))
                        .apply(RequestOptions().circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.userImage)
                // SPANNABLE is required because the background task below casts the TextView's
                // text to Spannable.
                holder.story.setText(notification?.story, TextView.BufferType.SPANNABLE)
                // Builds the styled story text in the background, then applies it on the UI thread
                doAsync {
                    // Builds the styled story from the notification and the current spannable
                    // text; the result is applied on the UI thread.
                    val spanText = NotificationsJsonManager.getNotificationSpannable(notification,ctx,(holder.story.text as Spannable))
                    RunOnUiThread(ctx).safely {
                        holder.story.text = spanText
                    }
                }
                holder.time.text = notification?.formattedtime?.toUpperCase()
                // An item counts as unread when read_status is null or any non-empty value other
                // than "read". For example, null or "unread" shows the dot, while "read" or ""
                // gets the read style.
                if (notification?.read_status != "read" && (notification?.read_status == null || notification.read_status!!.isNotEmpty())) {
                    holder.notificationDot.visibility = View.VISIBLE
                    holder.notificationItemBackground.setBackgroundColor(Color.parseColor("#f9f9f9"))
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                } else {
                    holder.notificationDot.visibility = View.GONE
                    holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColor,
                            R.color.backgroundColorDefault))
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                }

                // A null channel, or a channel not in this list, hides the network icon.
                when (notification?.channel) {
                    "twitter" -> holder.networkIcon.setImageResource(R.drawable.ic_twitter_stroke)
                    "instagram" -> holder.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)
                    "facebook" -> holder.networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
                    "linkedin" -> holder.networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)
                    else -> holder.networkIcon.visibility = View.GONE
                }
                // The "IGMedia" type takes priority over actiontype and always gets the Instagram
                // icon.
                if(notification?.type=="IGMedia"){
                    holder.actioniv.setImageResource(R.drawable.ic_instagram_notification)
                }
                else{
                    // Several action types share an icon, and both "retweet" spellings are
                    // matched; an unmatched or null action hides the icon.
                    when (notification?.actiontype) {
                        "fbpost" -> holder.actioniv.setImageResource(R.drawable.ic_post_by_others)
                        "fblike" -> holder.actioniv.setImageResource(R.drawable.ic_fb_likes_settings)
                        "fbcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                        "fbmessage","message" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                        "favorite" -> holder.actioniv.setImageResource(R.drawable.ic_likes)
                        "retweet","reTweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                        "reply" -> holder.actioniv.setImageResource(R.drawable.ic_replies_settings)
                        "mention" -> holder.actioniv.setImageResource(R.drawable.ic_mentions)
                        "igcomment", "gpcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                        "plusone" -> holder.actioniv.setImageResource(R.drawable.ic_plusone_settings)
                        else -> holder.actioniv.visibility = View.GONE
                    }
                }
                // The listener captures this bind's notification object, so the read status it
                // changes is the same object the list holds.
                holder.notificationItemBackground.setOnClickListener {
                    // The analytics event is logged on every tap, whether or not the item was
                    // already read.
                    ZAnalyticsUtil.addEventNew(ZAEvents.InstagramManualPublishing.IGPublishingFromNotificationsScreen,
                            hashMapOf(ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.Events.IG_PUBLISHING_FROM_NOTIFICATION to
                                    ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.group))
                    // Only unread taps reach the presenter. The failure callback is passed as a
                    // function reference, and the status is set locally without waiting for the
                    // request to finish.
                    if (notification?.read_status != "read") {
                        presenter?.markAsRead(notification?.post_id,notification?.notificationid,::markAsReadFailure)
                        notification?.read_status = "read"
                        // Rebinding the row makes it go through the read/unread check again and
                        // pick up the read style; any exception thrown here is swallowed.
                        try{
                            notifyItemChanged(holder.adapterPosition)
                        }
                        catch (e : Exception){ }
                    }
                    // Navigation needs an id; with a null notificationid the tap only marks the
                    // item read.
                    if(notification?.notificationid!=null)
                        IntentScreenActions(ctx).openInstagramDataFromNotification(notification.notificationid)
                }
                // The story text cannot be selected or clicked, so the row background keeps
                // handling taps.
                holder.story.isClickable = false;
                holder.story.setTextIsSelectable(false);
                // These fonts are applied at the end of every notification bind.
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }

    /**
     * Passed to markAsRead as the error handler; it only logs the message under TAG.
     */
    internal fun markAsReadFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * Caches the child views of notification_item once per holder so binding does not look them up
     * again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userImage: ImageView  = view.findViewById(R.id.userImage)
        val networkIcon: ImageView  = view.findViewById(R.id.networkIcon)
        val story: TextView  = view.findViewById(R.id.story)
        val actioniv: ImageView  = view.findViewById(R.id.actioniv)
        val time: TextView = view.findViewById(R.id.time)
        val notificationItemBackground: LinearLayout = view.findViewById(R.id.notificationItemBackground)
        val notificationDot: FrameLayout = view.findViewById(R.id.notificationDot)
    }

    /**
     * Holds the single text view of notification_header_item that shows the time label.
     */
    class VHNotificationHeader(v: View) : RecyclerView.ViewHolder(v) {
        val timeHeader: TextView = v.findViewById(R.id.timeHeader)
    }

}
