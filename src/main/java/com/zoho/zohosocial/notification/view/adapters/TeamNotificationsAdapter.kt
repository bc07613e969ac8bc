/*
 * A RecyclerView adapter that shows team notifications as a mix of header rows and notification
 * rows, choosing a layout for each item from NotificationViewModel.type. Binding a notification
 * row loads the user avatar with Glide and sets the plain story text. It then builds a styled copy
 * on an IO coroutine and applies it on the UI thread, but only if the holder still shows the same
 * notification. Read state sets the dot, background and font, and the action icon comes from
 * actiontype and type parsed as integers. A tap marks the item read through the presenter and
 * opens the post detail screen with arguments chosen by action type, while updateItems swaps the
 * backing list in place and dispatches a DiffUtil result.
 */
package com.zoho.zohosocial.notification.view.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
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
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.NotificationHeaderItemBinding
import com.zoho.zohosocial.databinding.NotificationItemBinding
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * notifications is the backing list that all positions index into, and updateItems mutates it in
 * place. presenter is optional, and when it is null a tap still marks the item read locally but no
 * markAsRead call is made.
 */
class TeamNotificationsAdapter(var notifications: ArrayList<NotificationViewModel>, var presenter: TeamNotificationsPresenterImpl? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TAG = "TeamNotificationsAdapter"
    /**
     * Assigned from the parent on every onCreateViewHolder, then used by binding, Glide, fonts and
     * the click handlers.
     */
    lateinit var ctx: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val layoutInflater = LayoutInflater.from(ctx)
        val holder: RecyclerView.ViewHolder
        // Any view type other than NOTIFICATION or HEADER falls through to an empty VHDummy row.
        if (viewType == NotificationViewModel.NOTIFICATION) {
            val notificationItemBinding = NotificationItemBinding.inflate(layoutInflater, parent, false)
            holder = MyViewHolder(notificationItemBinding)
        } else if (viewType == NotificationViewModel.HEADER) {
            val notificationHeaderItemBinding = NotificationHeaderItemBinding.inflate(layoutInflater, parent, false)
            holder = VHNotificationHeader(notificationHeaderItemBinding)
        } else {
            val dummyItemBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            holder = VHDummy(dummyItemBinding)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * The item's own type field drives which branch onCreateViewHolder takes.
     */
    override fun getItemViewType(position: Int): Int {
        return notifications[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is VHNotificationHeader) {
            // Reads the item through holder.adapterPosition rather than the position parameter, as
            // the rest of this method does.
            MLog.v("VHNotificationHeader onBindViewHolder", "VHNotificationHeader onBindViewHolder position --> ${holder.adapterPosition} value is --> ${notifications[holder.adapterPosition].headerData?.uppercase()}")
            holder.timeHeader.text = notifications[holder.adapterPosition].headerData
            holder.timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)


        } else if (holder is MyViewHolder) {
            // data may be null, and the null-safe calls below then show empty text, the unread
            // styling and the default send icon.
            var notification = notifications[holder.adapterPosition].data
            Glide.with(ctx)
                .load(notification?.userimg?.replace("http://", "https://"))
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.userImage)

            // BufferType.SPANNABLE makes the stored text a Spannable, which is cast and copied
            // below before styling is added.
            holder.story.setText(notification?.story, TextView.BufferType.SPANNABLE)

            // Builds the styled story off the main thread, then applies it on the UI thread
            // The cast relies on the SPANNABLE buffer type set just above.
            val spannable = SpannableString(holder.story.text as Spannable)
            // Each bind launches its own job on Dispatchers.IO, working on the copy taken above so
            // the view's text is not read off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val boldModifiedSpannable = NotificationsJsonManager.getNotificationSpannable(notification, ctx, spannable)
                RunOnUiThread(ctx).safely {
                    // The identity check (===) drops stale results from recycled holders. For
                    // example, if a holder bound to item 3 is rebound to item 10 before the job
                    // finishes, item 10's data is a different object and the old styled text is
                    // discarded.
                    if (notifications.getOrNull(holder.adapterPosition)?.data === notification) {
                        holder.story.setText(boldModifiedSpannable)
                    }
                }
            }


            holder.time.text = notification?.formattedtime?.uppercase()

            // Read items get a hidden dot, the normal background and a regular font. Unread or
            // null items get a visible dot, the non-read background and a semibold font.
            if (notification != null && notification.isRead) {
                holder.notificationDot.visibility = View.GONE
                holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColor, R.color.backgroundColorDefault))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

            } else {
                holder.notificationDot.visibility = View.VISIBLE
                holder.notificationItemBackground.setBackgroundColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.backgroundColorNonRead, R.color.backgroundColorNonReadDefault))
                holder.story.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            }


            // A null or empty actiontype shows the send icon. Otherwise actiontype must be numeric
            // text, since toInt throws NumberFormatException for anything else.
            if (notification?.actiontype.isNullOrEmpty()){
                holder.actioniv.setImageResource(R.drawable.ic_send_rounded)
            }else{
               val actionType =notification?.actiontype?.toInt()
                when{
                    (actionType == ApprovalCommentType.SENT_FOR_APPROVAL) -> holder.actioniv.setImageResource(R.drawable.ic_send_rounded)
                    (actionType == ApprovalCommentType.APPROVAL_STATUS_CHANGE) -> {
                        // For status changes, type must be non-null because of !!. An empty type
                        // falls back to the status-change icon, and a non-empty one must also
                        // parse as an integer.
                        if (notification.type!!.isNotEmpty()) {
                            when (notification.type!!.toInt()) {
                                ApprovalPostStatusType.APPROVED -> holder.actioniv.setImageResource(R.drawable.ic_approved)
                                ApprovalPostStatusType.REJECTED -> holder.actioniv.setImageResource(R.drawable.ic_reject_red_rounded)
                                ApprovalPostStatusType.PUBLISHED -> holder.actioniv.setImageResource(R.drawable.ic_status_change)
                                else -> holder.actioniv.setImageResource(R.drawable.ic_status_change)
                            }
                        } else {
                            holder.actioniv.setImageResource(R.drawable.ic_status_change)
                        }
                    }
                    (actionType == ApprovalCommentType.APPROVAL_POST_COMMENT) -> {
                       holder.actioniv.setImageResource(R.drawable.ic_comment_rounded)
                    }
                    (actionType == ApprovalCommentType.APPROVAL_POST_CONTENT_EDITED) -> holder.actioniv.setImageResource(R.drawable.ic_edit_rounded)
                    (actionType == ApprovalCommentType.APPROVAL_POST_DRAFTED) -> holder.actioniv.setImageResource(R.drawable.ic_send_rounded)
                    else -> holder.actioniv.setImageResource(R.drawable.ic_send_rounded)
                }

            }



            // The listener is replaced on every bind and looks up the item at click time, so it
            // follows the holder's current position rather than the one it was bound with.
            holder.notificationItemBackground.setOnClickListener { v ->

                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.AccessFromTeamNotification)
                val clickedPosition = holder.adapterPosition
                // NO_POSITION means the item was removed or a layout is pending, so the click is
                // ignored rather than indexing with -1.
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val localNotification = notifications[clickedPosition].data
                // Marks the item read both remotely and on the shared model, then rebinds the row
                // so the dot and background switch to the read style before navigation.
                if (!localNotification?.isRead!!) {
                    presenter?.markAsRead(localNotification.sKey, localNotification.fdk)
                    localNotification.isRead = true
                    try {
                        notifyItemChanged(holder.adapterPosition)
                    } catch (ignored: Exception) {
                    }
                }

                // Without an actiontype, the detail page opens only when post_id is non-null and
                // non-empty. With an actiontype, post_id is passed through unchecked.
                if (localNotification.actiontype.isNullOrEmpty()){
                    if (localNotification.post_id!!.isNotEmpty()) {
                        IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, 0,false)
                    }

                }else{
                    // A status change to PUBLISHED passes SocialPostTypes.UNDEFINED, and other
                    // status changes pass 0. Comments pass true as the fourth argument, drafts
                    // pass SocialPostTypes.DRAFT, and every other action passes 0.
                    val actionType =localNotification.actiontype?.toInt()
                    when {
                        (actionType == ApprovalCommentType.APPROVAL_STATUS_CHANGE) -> {
                            if (localNotification.type!!.isNotEmpty()) {
                                if (localNotification.type!!.toInt() == ApprovalPostStatusType.PUBLISHED) {
                                    IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, SocialPostTypes.UNDEFINED,false)
                                } else {
                                    IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, 0,false)
                                }
                            } else {
                                IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, 0,false)
                            }
                        }
                        (actionType == ApprovalCommentType.APPROVAL_POST_COMMENT) -> {
                            IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),true, localNotification.post_id, 0,false)
                        }
                        (actionType == ApprovalCommentType.APPROVAL_POST_DRAFTED) -> {
                            IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, SocialPostTypes.DRAFT,false)
                        }
                        else -> {
                            IntentScreenActions(ctx).openSocialPostDetailPage(0,null,ArrayList(),false, localNotification.post_id, 0,false)
                        }
                    }
                }


            }

            // The story text is kept non-clickable and non-selectable on every bind, whatever
            // state a recycled view arrives with.
            holder.story.isClickable = false
            holder.story.setTextIsSelectable(false)
            holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }



    /**
     * clone gives a shallow copy, so the caller gets a new list holding the same
     * NotificationViewModel objects, and changes such as isRead show through both lists.
     */
    fun getNotification(): ArrayList<NotificationViewModel> {
        return notifications.clone() as ArrayList<NotificationViewModel>
    }


    /**
     * The diff must be calculated before clear and addAll, because the callback holds a reference
     * to notifications itself and would otherwise compare the new list with itself.
     */
    fun updateItems(newList: ArrayList<NotificationViewModel>) {
        val diffResult = DiffUtil.calculateDiff(ApprovalPostsDiffCallback(notifications, newList))
        notifications.clear()
        notifications.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }


    /**
     * Holds the single text view that shows a header's headerData.
     */
    class VHNotificationHeader(binding: NotificationHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val timeHeader: TextView = binding.timeHeader
    }

    /**
     * Compares the adapter's current list with an incoming one for updateItems.
     */
    class ApprovalPostsDiffCallback(
        var oldList: ArrayList<NotificationViewModel>,
        var newList: ArrayList<NotificationViewModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Matching goes by the old item's type only. Headers match on equal headerData,
         * notifications match on equal data, and any other type always matches. Any exception,
         * such as an index out of range, counts as no match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                when (
                    oldList[oldItemPosition].type
                ) {
                    NotificationViewModel.HEADER -> {
                        oldList[oldItemPosition].headerData == newList[newItemPosition].headerData
                    }
                    NotificationViewModel.NOTIFICATION -> oldList[oldItemPosition].data == newList[newItemPosition].data
                    else -> {
                        true
                    }
                }
            } catch (e: java.lang.Exception) {
                false
            }
        }

        /**
         * Matched items are always reported unchanged, so DiffUtil emits only inserts, removes and
         * moves, and rows that stay in place are not rebound by updateItems.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Delegates to the default payload, so any change is a full rebind with no partial
         * payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Caches the row's views from the binding so each bind avoids repeated lookups.
     */
    class MyViewHolder(binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root){
        val userImage: ImageView = binding.userImage
        val story: TextView = binding.story
        val actioniv: ImageView = binding.actioniv
        val time: TextView = binding.time
        val notificationItemBackground: LinearLayout = binding.notificationItemBackground
        val notificationDot: FrameLayout = binding.notificationDot
    }
}
