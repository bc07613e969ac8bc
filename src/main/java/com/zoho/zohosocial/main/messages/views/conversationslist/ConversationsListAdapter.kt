/*
 * Turns a list of conversation rows into RecyclerView items: each row's type picks a conversation
 * card, a loader footer or an empty placeholder. A conversation card is filled with the other
 * party's avatar and name, a time label, a preview line and a media icon. The preview text is set
 * from the message first and may then be overwritten by the file, sticker or media wording, so the
 * later branch wins. Callers replace the contents through updateItems, which diffs the old and new
 * lists by thread id so only changed rows are redrawn; loader rows are never matched across
 * updates.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.ItemConversationBinding
import com.zoho.zohosocial.databinding.ShimmerViewBinding
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.VHConversation
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.VHLoader

/**
 * conversations is the one backing list read by getItemCount, getItemViewType, binding and click
 * handling. updateItems mutates it in place rather than swapping it, so any outside reference to
 * the same list sees the new contents.
 */
class ConversationsListAdapter(
    var conversations: ArrayList<ConversationsListViewModel> = ArrayList(),
    var presenter: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder and the click
     * listener; this works because RecyclerView creates a holder before it binds it.
     */
    lateinit var ctx: Context
    lateinit var diffResult: DiffUtil.DiffResult


    /**
     * Any view type other than CONVERSATION or LOADER falls through to the dummy layout, so an
     * unknown type still produces a holder instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val holder: RecyclerView.ViewHolder
        if (viewType == ConversationsListViewModel.CONVERSATION) {
            val binding = ItemConversationBinding.inflate(inflater, parent, false)
            holder = VHConversation(binding)
        } else if (viewType == ConversationsListViewModel.LOADER) {
            val binding = ShimmerViewBinding.inflate(inflater, parent, false)
            holder = VHLoader(binding)
        } else {
            val binding = DummyItemBinding.inflate(inflater, parent, false)
            holder = VHDummy(binding)
        }
        return holder
    }

    /**
     * Returns the row's own type value unchanged, so these values must match the constants tested
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return conversations[position].type
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * The row is read through holder.adapterPosition rather than the position argument. A
     * conversation row whose data is null keeps the texts, images and visibilities from its
     * previous binding; only the typefaces below are reapplied.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHConversation) {
            val conversation = conversations[holder.adapterPosition].data
            if (conversation != null) {

                holder.networkIcon.setImageResource(
                    ResourceManager.getConnectIconWithStroke(
                        conversation.network
                    )
                )

                if (conversation.network == NetworkObject.FACEBOOK_PAGE) {

                    // A sent message shows the recipient's to_* fields and any other message type
                    // shows the sender's from_* fields; the circle placeholder is shown while
                    // loading and ic_default_user if the load fails.
                    if (conversation.messageType == MessageTypes.SENT) {
                        Glide.with(ctx)
                            .load(
                                if (conversation.to_image.isNotEmpty()) conversation.to_image.replace("http://", "https://") else "https://graph.facebook.com/${conversation.to_id}/picture?type=square"
                            ).apply(
                                RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                            ).transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)
                        holder.userName.text = conversation.to_name
                    } else {
                        Glide.with(ctx)
                            .load(
                                if (conversation.from_image.isNotEmpty()) conversation.from_image.replace("http://", "https://") else "https://graph.facebook.com/${conversation.from_id}/picture?type=square"
                            ).apply(
                                RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                            ).transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)

                        holder.userName.text = conversation.from_name
                    }

                } else {

                    // Other networks get no id-based fallback: the image string is loaded as given
                    // after the http to https rewrite, and a failed load ends on ic_default_user.
                    if (conversation.messageType == MessageTypes.SENT) {
                        Glide.with(ctx)
                            .load(
                                conversation.to_image.replace(
                                    "http://",
                                    "https://"
                                )
                            ).apply(
                                RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                            ).transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)
                        holder.userName.text = conversation.to_name
                    } else {
                        Glide.with(ctx)
                            .load(conversation.from_image.replace("http://", "https://")).apply(
                                RequestOptions().circleCrop().error(R.drawable.ic_default_user)
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                            ).transition(DrawableTransitionOptions.withCrossFade()).into(holder.userImage)

                        holder.userName.text = conversation.from_name
                    }
                }

                // Both branches apply the same rule: if headerDate contains "Today" in any letter
                // case, the raw created_at is shown, otherwise headerDate itself. For example,
                // headerDate "today" shows created_at, while "Yesterday" shows "Yesterday".
                if (conversation.network == NetworkObject.FACEBOOK_PAGE || conversation.network == NetworkObject.INSTAGRAM_USER) {
                    if (conversation.headerDate.contains("Today", true)) {
                        holder.time.text = conversation.created_at
                    } else {
                        holder.time.text = conversation.headerDate
                    }
                } else {
                    if (conversation.headerDate.contains("Today", true)) {
                        holder.time.text = conversation.created_at
                    } else {
                        holder.time.text = conversation.headerDate
                    }
                }

                // A message that is blank after trimming gets stock wording instead. A shared post
                // takes precedence over a story mention, and a type that is neither SENT nor
                // RECEIVED gets an empty string.
                holder.message.text =
                    if (conversation.message.trim().length == 0) {

                        if (conversation.messageType == MessageTypes.SENT) {
                            if (conversation.is_ig_shared) {
                                "Shared a post"
                            } else {
                                if (conversation.is_ig_mentioned) {
                                    "You mentioned in a story"
                                } else {
                                    "Sent a message"
                                }
                            }
                        } else if (conversation.messageType == MessageTypes.RECEIVED) {
                            if (conversation.is_ig_shared) {
                                "Shared a post"
                            } else {
                                if (conversation.is_ig_mentioned) {
                                    "Mentioned you in a story"
                                } else {
                                    "Received a message"
                                }
                            }

                        } else {
                            ""
                        }


                    } else {
                        conversation.message
                    }

                // The media branch is skipped when there is neither media nor a sticker, and also
                // for any shared or mentioned item even if it carries media. In that case only a
                // non-empty fileMap shows the file icon, and its text reads "You sent a file"
                // whatever the message direction.
                if ((conversation.media.isEmpty() && conversation.sticker.length <= 0) || conversation.is_ig_shared || conversation.is_ig_mentioned) {
                    if (conversation.fileMap.isNotEmpty()) {
                        holder.mediaStatus.visibility = View.VISIBLE
                        holder.message.text = "You sent a file"
                        holder.mediaStatus.setImageResource(R.drawable.ic_message_files)
                    } else {
                        holder.mediaStatus.visibility = View.GONE
                    }
                } else {

                    holder.mediaStatus.visibility = View.VISIBLE

                    // A single media item is described by its type, checked in the order GIF,
                    // image, video. An unmatched type falls back to a count, e.g. one unrecognised
                    // item gives "sent you 1 media file" and three items of any type give "sent
                    // you 3 media files".
                    if (conversation.messageType != MessageTypes.SENT) { // RECEIVED
                        if (conversation.media.isEmpty() && conversation.sticker.length > 0) {
                            holder.message.text = "sent you a sticker"
                            holder.mediaStatus.setImageResource(R.drawable.ic_message_sticker)
                        } else if (conversation.media.isNotEmpty() && conversation.media.size == 1) {
                            if (conversation.media[0].TYPE == MediaTypes.GIF || conversation.media[0].TYPE == MediaTypes.VIDEO_GIF) {
                                holder.message.text = "sent you a GIF"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_gif)
                            } else if (conversation.media[0].TYPE == MediaTypes.EXTERNAL_URL ||
                                conversation.media[0].TYPE == MediaTypes.TW_IMAGE ||
                                conversation.media[0].TYPE == MediaTypes.LN_MEDIA_IMAGE
                            ) {
                                holder.message.text = "sent you an image"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                            } else if (conversation.media[0].TYPE == MediaTypes.VIDEO ||
                                conversation.media[0].TYPE == MediaTypes.LN_MEDIA_VIDEO
                            ) {
                                holder.message.text = "sent you a video"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_video)
                            } else {
                                holder.message.text = "sent you ${conversation.media.size} media file"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                            }
                        } else {
                            holder.message.text = "sent you ${conversation.media.size} media files"
                            holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                        }
                    } else {
                        // Uses the same checks in the same order as the received side, in second
                        // person. A sticker is reported only when there is no media, so media plus
                        // a sticker is described by the media alone.
                        if (conversation.media.isEmpty() && conversation.sticker.length > 0) {
                            holder.message.text = "You sent a sticker"
                            holder.mediaStatus.setImageResource(R.drawable.ic_message_sticker)
                        } else if (conversation.media.isNotEmpty() && conversation.media.size == 1) {
                            if (conversation.media[0].TYPE == MediaTypes.GIF || conversation.media[0].TYPE == MediaTypes.VIDEO_GIF) {
                                holder.message.text = "You sent a GIF"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_gif)
                            } else if (conversation.media[0].TYPE == MediaTypes.EXTERNAL_URL ||
                                conversation.media[0].TYPE == MediaTypes.TW_IMAGE ||
                                conversation.media[0].TYPE == MediaTypes.LN_MEDIA_IMAGE
                            ) {
                                holder.message.text = "You sent an image"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                            } else if (conversation.media[0].TYPE == MediaTypes.VIDEO ||
                                conversation.media[0].TYPE == MediaTypes.LN_MEDIA_VIDEO
                            ) {
                                holder.message.text = "You sent a video"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_video)
                            } else {
                                holder.message.text = "You sent ${conversation.media.size} media file"
                                holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                            }
                        } else {
                            holder.message.text = "You sent ${conversation.media.size} media files"
                            holder.mediaStatus.setImageResource(R.drawable.ic_message_photos)
                        }
                    }
                }

                // The item is looked up again at click time through absoluteAdapterPosition. The
                // conversation that opens therefore follows the row's current place after later
                // updates, not the data captured at bind time.
                holder.viewLayout.setOnClickListener {
                    val item = conversations[holder.absoluteAdapterPosition].data
                    IntentScreenActions(ctx).openConversationPage(item)
                }

                /*Show the reply status indicator only for sent messages*/
                if (conversation.messageType == MessageTypes.SENT) {
                    holder.replyStatus.visibility = View.VISIBLE
                } else {
                    holder.replyStatus.visibility = View.GONE
                }
            }

            // Typefaces are set on every conversation holder, including rows whose data is null.
            holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            holder.message.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)


        } else if (holder is VHLoader) {
            // footer type 0 shows the progress, 1 shows the retry option
            when (conversations[holder.adapterPosition].footerType) {
                // A footerType other than 0 or 1 leaves both views as the recycled holder last had
                // them.
                0 -> {
                    holder.progress.visibility = View.VISIBLE
                    holder.retry.visibility = View.GONE

                }
                1 -> {
                    holder.progress.visibility = View.GONE
                    holder.retry.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * The diff is computed before the list is cleared because the callback holds this same
     * conversations instance as its old list; clearing first would make the diff compare against
     * an empty old list. newList must be a different object from conversations, since clear runs
     * before addAll.
     */
    fun updateItems(newList: ArrayList<ConversationsListViewModel>) {
        val diffUtil = ConversationsDiffCallback(conversations, newList)
        val result = DiffUtil.calculateDiff(diffUtil)
        conversations.clear()
        conversations.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Rows are the same item only when neither is a LOADER and their threadIds match. As a result
     * a loader row is always removed and reinserted rather than moved. Any exception, such as an
     * out-of-range index, yields false.
     */
    class ConversationsDiffCallback(var oldList: ArrayList<ConversationsListViewModel>, var newList: ArrayList<ConversationsListViewModel>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                this.oldList[oldItemPosition].type != ConversationsListViewModel.LOADER &&
                        (this.newList[newItemPosition].type != ConversationsListViewModel.LOADER) && (this.oldList[oldItemPosition].data?.threadId == this.newList[newItemPosition].data?.threadId)
            } catch (e: Exception) {
                false
            }
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Contents also compare message and media. A change only to other fields, such as the
         * time, name or image, counts as unchanged and does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                this.oldList[oldItemPosition].type != ConversationsListViewModel.LOADER
                && (this.newList[newItemPosition].type != ConversationsListViewModel.LOADER) && (this.oldList[oldItemPosition].data?.threadId == this.newList[newItemPosition].data?.threadId) && (this.oldList[oldItemPosition].data?.message == this.newList[newItemPosition].data?.message) &&
                        (this.oldList[oldItemPosition].data?.media == this.newList[newItemPosition].data?.media)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Returning the default null payload means a changed row is rebound in full, not
         * partially.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
