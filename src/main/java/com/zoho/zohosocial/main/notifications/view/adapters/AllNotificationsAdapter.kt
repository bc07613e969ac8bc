/*
 * Shows a RecyclerView list where each row is a date header, a notification, or an empty
 * placeholder row, chosen by the row model's type. onCreateViewHolder inflates the matching layout
 * and also stores the parent's context in ctx. onBindViewHolder relies on ctx for Glide, fonts,
 * theme colors and navigation, so binding works only after a holder has been created. A
 * notification row gets an avatar, story text, time, read or unread styling, and network and
 * action icons. Tapping the row marks it read through the presenter, refreshes the row, and then
 * opens a post or conversation screen.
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
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.notifications.model.Notification
import com.zoho.zohosocial.main.notifications.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.main.notifications.view.NotificationViewModel

import org.jetbrains.anko.doAsync

/**
 * notifications is read by position on every bind. When presenter is null, a tap still updates the
 * local read state, but no server call is made.
 */
class AllNotificationsAdapter(var notifications: ArrayList<NotificationViewModel>, var presenter: AllNotificationsPresenterImpl? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "AllNotificationsAdapter"
    /**
     * Assigned in onCreateViewHolder. Reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int):RecyclerView.ViewHolder{
        ctx = parent.context
        var viewholder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType. Any value other than NOTIFICATION or HEADER falls
        // through to a blank dummy row instead of failing.
        if (viewType == NotificationViewModel.NOTIFICATION) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
            viewholder = MyViewHolder(itemView)
        } else if (viewType == NotificationViewModel.HEADER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.notification_header_item, parent, false)
            viewholder = VHNotificationHeader(itemView)
        } else {
            val itemView = LayoutInflater.from(ctx).inflate(R.layout.dummy_item, parent, false)
            viewholder = VHDummy(itemView)
        }
        return viewholder
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun getItemViewType(position: Int): Int {
        // This per-row type decides which of the three layouts onCreateViewHolder inflates.
        return notifications[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is VHNotificationHeader){
            // Reads the row at holder.adapterPosition rather than the position argument.
            holder.timeHeader.text =  notifications[holder.adapterPosition].headerData?.toUpperCase()
            holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        }else if(holder is MyViewHolder) {

            val currentNotification = notifications[holder.adapterPosition].data

            Glide.with(ctx)
                    .load(currentNotification?.userimg?.replace("http://", "https://"))
                    .apply(RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)

            // The plain story is stored as SPANNABLE first so that the cast to Spannable on the
            // next line succeeds.
            holder.story.setText(currentNotification?.story , TextView.BufferType.SPANNABLE)
            // The styled spannable is built on a background thread from the notification and the
            // current text. It is then posted back to the UI thread to replace the plain text.
            doAsync {  val notificationSpannable = NotificationsJsonManager.getNotificationSpannable(currentNotification , ctx , holder.story.text as Spannable) ;
                RunOnUiThread(ctx).safely { holder.story.setText(notificationSpannable) }}

            holder.time.text = currentNotification?.formattedtime?.toUpperCase()

            // A row counts as read when read_status is "read" or a non-null empty string. For
            // example, "" is read, while null or "unread" is shown as unread.
            if (currentNotification?.read_status == "read" || currentNotification?.read_status!=null && currentNotification.read_status?.isEmpty()==true) {
                holder.notificationDot.visibility = View.GONE
                holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx,
                        R.attr.backgroundColor, R.color.backgroundColorDefault))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            } else {
                holder.notificationDot.visibility = View.VISIBLE
                // Unread rows use a fixed light grey background instead of the theme color.
                holder.notificationItemBackground.setBackgroundColor(Color.parseColor("#f9f9f9"))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }

            // A null or unrecognised channel hides the network icon.
            when (currentNotification?.channel) {
                "facebook" -> holder.networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
                "linkedin" -> holder.networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)
                "instagram" -> holder.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)
                "twitter" -> holder.networkIcon.setImageResource(R.drawable.ic_twitter_stroke)
                else -> holder.networkIcon.visibility = View.GONE
            }

            // Matching is case-sensitive, so "retweet" and "reTweet" are listed separately.
            // Several action types share one icon, and any other or null value hides the action
            // icon.
            when (currentNotification?.actiontype) {
                "fbpost" -> holder.actioniv.setImageResource(R.drawable.ic_post_by_others)
                "plusone" -> holder.actioniv.setImageResource(R.drawable.ic_plusone_settings)
                "favorite" -> holder.actioniv.setImageResource(R.drawable.ic_likes_settings)
                "retweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                "reTweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                "mention" -> holder.actioniv.setImageResource(R.drawable.ic_mentions)

                "fblike" -> holder.actioniv.setImageResource(R.drawable.ic_fb_likes_settings)
                "reply" -> holder.actioniv.setImageResource(R.drawable.ic_replies_settings)
                "fbcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "gpcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "igcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "message" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                "fbmessage" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                else -> holder.actioniv.visibility = View.GONE
            }

            // The listener captures this row's model object. Setting read_status below changes the
            // same object held in notifications, so the refreshed row shows read styling.
            holder.notificationItemBackground.setOnClickListener { view ->
                if(currentNotification?.read_status != "read") {

                    /** notified api server about the already read notification **/
                    presenter?.markAsRead(currentNotification?.post_id, currentNotification?.notificationid, ::markAsReadFailure)

                    /** update client side notification list **/
                    currentNotification?.read_status = "read"
                    // Any exception from the row refresh is swallowed, so the navigation below
                    // still runs.
                    try {
                        notifyItemChanged(holder.adapterPosition)
                    } catch (e: Exception) {

                    }
                }
                // Navigation follows the notification's type, not its actiontype. Posts are routed
                // by channel: Instagram opens with the published-posts context and Twitter goes to
                // its conversation page. Types other than post, message and fbmessage navigate
                // nowhere.
                if(currentNotification?.type == "post") {
                    when (currentNotification?.channel) {
                        "linkedin" -> IntentScreenActions(ctx).openPostDetailPage(NetworkObject.LINKEDIN_PAGE, null, currentNotification?.post_id, null, false, IntentConstants.NONE)
                        "facebook" -> IntentScreenActions(ctx).openPostDetailPage(NetworkObject.FACEBOOK_PAGE, null, currentNotification?.post_id, null, false, IntentConstants.NONE)
                        "instagram" -> IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER, null, currentNotification?.post_id, null, false, IntentConstants.publishedPosts)
                        "twitter" -> IntentScreenActions(ctx).gotoTwitterConversationPage(null, currentNotification?.post_id, null, IntentConstants.NONE)
                    }
                }else if(currentNotification?.type == "message" || currentNotification?.type == "fbmessage"){
                    // Passes the whole notification model to the conversation screen.
                    IntentScreenActions(ctx).openConversationPage(null,currentNotification)
                }

            }

            // Because the story is neither clickable nor selectable, taps on it reach the
            // background's click listener.
            holder.story.isClickable = false
            holder.story.setTextIsSelectable(false)

            // Time text is always semibold, whatever the read state.
            holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }

    /**
     * Passed by function reference to presenter.markAsRead as the error callback.
     */
    fun markAsReadFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * Looks up each child view once when the row layout is inflated, so rebinding reuses these
     * references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userImage: ImageView = view.findViewById(R.id.userImage)
        val networkIcon: ImageView = view.findViewById(R.id.networkIcon)
        val story: TextView = view.findViewById(R.id.story)
        val actioniv :ImageView = view.findViewById(R.id.actioniv)
        val time: TextView = view.findViewById(R.id.time)
        val notificationItemBackground: LinearLayout = view.findViewById(R.id.notificationItemBackground)
        val notificationDot: FrameLayout = view.findViewById(R.id.notificationDot)
    }

    /**
     * Holder for the date header row. Its text is upper-cased during binding.
     */
    class VHNotificationHeader(view: View) : RecyclerView.ViewHolder(view) {
        val timeHeader: TextView = view.findViewById(R.id.timeHeader)
    }
}
