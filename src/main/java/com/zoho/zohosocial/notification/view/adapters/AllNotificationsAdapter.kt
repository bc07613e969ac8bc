package com.zoho.zohosocial.notification.view.adapters

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.NotificationHeaderItemBinding
import com.zoho.zohosocial.databinding.NotificationItemBinding
import com.zoho.zohosocial.notification.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllNotificationsAdapter(
    var notifications: ArrayList<NotificationViewModel>,
    var presenter: AllNotificationsPresenterImpl? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "AllNotificationsAdapter"
    lateinit var ctx : Context

    class MyViewHolder(binding: NotificationItemBinding) :RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.userImage
        val networkIcon = binding.networkIcon
        val story = binding.story
        val actioniv = binding.actioniv
        val time = binding.time
        val notificationItemBackground= binding.notificationItemBackground
        val notificationDot= binding.notificationDot
    }

    class VHNotificationHeader(binding: NotificationHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val timeHeader = binding.timeHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is taken from the parent here and used by every later bind and click.
        // Binding therefore relies on at least one holder having been created first.
        ctx= parent.context
        val layoutInflate = LayoutInflater.from(ctx)
        // View types other than NOTIFICATION and HEADER get a dummy holder, which onBindViewHolder
        // leaves unbound.
        return when {
            viewType == NotificationViewModel.NOTIFICATION -> {
                val binding = NotificationItemBinding.inflate(layoutInflate, parent, false)
                MyViewHolder(binding)
            }
            viewType == NotificationViewModel.HEADER -> {
                val binding = NotificationHeaderItemBinding.inflate(layoutInflate, parent, false)
                VHNotificationHeader(binding)
            }
            else -> {
                val binding = DummyItemBinding.inflate(layoutInflate, parent, false)
                VHDummy(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type stored on each model decides which holder is created, so it must be one of the
        // NotificationViewModel constants.
        return notifications[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHNotificationHeader) {
            MLog.v(
                "VHNotificationHeader onBindViewHolder",
                "VHNotificationHeader onBindViewHolder position --> ${holder.adapterPosition} value is --> ${notifications[holder.adapterPosition].headerData?.uppercase(Locale.getDefault())}"
            )
            holder.timeHeader.text = notifications[holder.adapterPosition].headerData
            holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        } else if (holder is MyViewHolder) {
            val data = notifications[holder.adapterPosition].data
            // Profile images are always loaded over https
            Glide.with(ctx).load(data?.userimg?.replace("http://", "https://"))
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)

            holder.story.setText(data?.story, TextView.BufferType.SPANNABLE)
            val spannable = SpannableString(holder.story.text)
            CoroutineScope(Dispatchers.IO).launch {
                val spannableString = NotificationsJsonManager.getNotificationSpannable(data, ctx, spannable)

                RunOnUiThread(ctx).safely {
                    // Applied only if the row still shows the same notification.
                    if (notifications.getOrNull(holder.adapterPosition)?.data === data)
                        holder.story.setText(spannableString)
                }
            }

            // The time text is upper-cased using the device's default locale.
            holder.time.text = data?.formattedtime?.uppercase(Locale.getDefault())

            // There are three display states. "read" and an empty status both get the default
            // background, no dot and regular text. Any other value, including a null status or
            // null data, is shown as unread with a dot, a highlighted background and semibold
            // text.
            if (data?.read_status != "read") {
                if (data?.read_status?.isEmpty() == true) {
                    holder.notificationDot.visibility = View.GONE
                    holder.notificationItemBackground.setBackgroundColor(
                        ThemeManager.getColorByThemeAttr(
                            ctx,
                            R.attr.backgroundColor,
                            R.color.backgroundColorDefault
                        )
                    )
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                } else {
                    holder.notificationDot.visibility = View.VISIBLE
                    holder.notificationItemBackground.setBackgroundColor(
                        ThemeManager.getColorByThemeAttr(
                            ctx,
                            R.attr.backgroundColorNonRead,
                            R.color.backgroundColorNonReadDefault
                        )
                    )
                    holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                }
            } else {
                holder.notificationDot.visibility = View.GONE
                holder.notificationItemBackground.setBackgroundColor(
                    ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.backgroundColor,
                        R.color.backgroundColorDefault
                    )
                )
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            }

            // A null channel is passed as an empty string rather than null.
            val networkObject = SocialNetworkUtil.getNetworkObjectFromName(data?.channel.orEmpty())
            holder.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(networkObject))

            // Held views are reused, so visibility is reset on every bind. Otherwise a GONE left
            // from an earlier row would hide a known action icon.
            holder.actioniv.visibility = View.VISIBLE
            // Action types are matched exactly and case-sensitively, which is why both "retweet"
            // and "reTweet" are listed. Unknown or null types hide the icon.
            when (data?.actiontype) {
                "reply" -> holder.actioniv.setImageResource(R.drawable.ic_replies_settings)
                "message" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                "favorite" -> holder.actioniv.setImageResource(R.drawable.ic_likes_settings)
                "retweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                "reTweet" -> holder.actioniv.setImageResource(R.drawable.ic_retweets_settings)
                "mention" -> holder.actioniv.setImageResource(R.drawable.ic_mentions)
                "plusone" -> holder.actioniv.setImageResource(R.drawable.ic_plusone_settings)
                "like" -> holder.actioniv.setImageResource(R.drawable.ic_fb_likes_settings)
                "fblike" -> holder.actioniv.setImageResource(R.drawable.ic_fb_likes_settings)
                "fbcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "gpcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "fbpost" -> holder.actioniv.setImageResource(R.drawable.ic_post_by_others)
                "fbmessage" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                "igcomment" -> holder.actioniv.setImageResource(R.drawable.ic_comments_settings)
                "igmessage" -> holder.actioniv.setImageResource(R.drawable.ic_messages)
                else -> holder.actioniv.visibility = View.GONE
            }

            holder.notificationItemBackground.setOnClickListener {
                // The row is marked read locally as soon as the server request is sent, without
                // waiting for a reply. If the request fails, the callback only logs it and the row
                // stays read.
                if (data?.read_status != "read") {
                    presenter?.markAsRead(data?.post_id, data?.notificationid, this::markAsReadFailure)
                    data?.read_status = "read"
                    try {
                        // Rebinding the row here applies the read styling straight away. Any
                        // exception from the notify call is caught and printed, so the navigation
                        // below still runs.
                        notifyItemChanged(holder.adapterPosition)
                    } catch (e: Exception) { e.printStackTrace() }
                }

                // Any type other than "post", including null, opens the conversation page with the
                // whole notification.
                if (data?.type != "post") {
                    IntentScreenActions(ctx).openConversationPage(
                        null,
                        data
                    )
                } else {
                    // For posts, only these channels lead anywhere. Any other or null channel
                    // makes the tap do nothing beyond marking the row read.
                    when(data?.channel){
                        "twitter"-> IntentScreenActions(ctx).gotoTwitterConversationPage(
                            null,
                            data?.post_id ?: "", intentCode = IntentConstants.NONE
                        )
                        "facebook"-> IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.FACEBOOK_PAGE
                            ,null,data?.post_id ?: "",
                            intentCode = IntentConstants.NONE
                        )
                        "instagram"->  IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.INSTAGRAM_USER
                            ,null,data?.post_id ?: "",
                            intentCode = IntentConstants.publishedPosts
                        )
                        "bluesky" ->  IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.BLUESKY
                            ,null,data?.post_id ?: "",
                            intentCode = IntentConstants.publishedPosts
                        )
                        "linkedin" ->  IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.LINKEDIN_PAGE
                            ,null,data?.post_id ?: "",
                            intentCode = IntentConstants.NONE
                        )
                    }
                }
            }
                holder.story.isClickable = false
                holder.story.setTextIsSelectable(false)
                holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Passed as the mark-as-read failure callback, and only logs the error.
     */
    fun markAsReadFailure(error: String){
        MLog.e(TAG, error)
    }

    fun getNotification() : ArrayList<NotificationViewModel>{
       // ArrayList.clone is shallow. Callers get a new list, but the NotificationViewModel objects
       // are shared with this adapter, so changes to them show here too.
       return notifications.clone() as ArrayList<NotificationViewModel>
    }

}
